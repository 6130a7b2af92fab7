/*
 * Builds this application's in-memory database schema by sizing it and having each listed class
 * register its tables. It can then merge that schema into another component's database. On the
 * first merge, the position where these tables start becomes a static offset, and reflection
 * shifts every matching public constant in the IMDBDef classes by that offset. Serialization saves
 * the offset and the shared fill mark so that a restored instance can undo its current shift and
 * apply the saved one.
 */
package SolvoBex;

import com.progamma.IMDBObj;
import com.progamma.is.Glb;
import com.progamma.is.ImdbInit;
import com.progamma.is.WebEntryPoint;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;

public final class MyImdbInit extends ImdbInit implements Serializable
	{
	 
	public MyImdbInit (WebEntryPoint mainFrm)
		{
		super(mainFrm);
		
		// The size counts this schema's 7 own entries plus the offset reported by the entry point.
		IMDB.set_DBSize(7 + mainFrm.IMDBOffset());	//update the IM size
		
		Configuration.ImdbInit(IMDB); 
		TitoloFormativoOLD.ImdbInit(IMDB); 
		CoveringTf.ImdbInit(IMDB); 
		GapResults.ImdbInit(IMDB); 
		FormazioneCreator.ImdbInit(IMDB); 
		CreatedFormazioneHandler.ImdbInit(IMDB); 
		SettingChecker.ImdbInit(IMDB); 
		RiferimentoTFTF.ImdbInit(IMDB); 
		RiferimentoTFFunzione.ImdbInit(IMDB); 
		RiferimentoFormazioneTF.ImdbInit(IMDB); 
		FormazioneSnapshot.ImdbInit(IMDB); 
		DateTools.ImdbInit(IMDB); 
		ObjectSearchCriteria.ImdbInit(IMDB); 
		ArraySearchCriteria.ImdbInit(IMDB); 
		KeywordSearchCriteria.ImdbInit(IMDB); 
		SearchCriteria.ImdbInit(IMDB); 
		DataQuery.ImdbInit(IMDB); 
		GapEngine.ImdbInit(IMDB); 
		GapComputation.ImdbInit(IMDB); 
		FormazioneGapComputation.ImdbInit(IMDB); 
		FunzioneGapComputation.ImdbInit(IMDB); 
		TitoloFormativoGapComputation.ImdbInit(IMDB); 
		EmployeeGapComputation.ImdbInit(IMDB); 
		EngineUtils.ImdbInit(IMDB); 
		CommandsQueueElement.ImdbInit(IMDB); 
		GapResultsComputer.ImdbInit(IMDB); 
		EmployeeGapResultsComputer.ImdbInit(IMDB); 
		SpecificTitoloTypeComputer.ImdbInit(IMDB); 
		TitoloUnicoAndInizialeComputer.ImdbInit(IMDB); 
		TitoloPeriodicoComputer.ImdbInit(IMDB); 
		TitoloAggiornamentoComputer.ImdbInit(IMDB); 
		AfterLoadPatecipantiSnapshot.ImdbInit(IMDB); 
		SnapshotPartecipante.ImdbInit(IMDB); 
		TitoloFormativo.ImdbInit(IMDB); 
		Periodo.ImdbInit(IMDB); 
		PersonaleLight.ImdbInit(IMDB); 
		CruscottoCompleto.ImdbInit(IMDB); 
		CruscottoDaColmare.ImdbInit(IMDB); 
		PersonaleHook.ImdbInit(IMDB); 
		FormazioneAfterLoadHook.ImdbInit(IMDB); 
		FormazioneAfterSaveHook.ImdbInit(IMDB); 
		TFAsyncHook.ImdbInit(IMDB); 
		FunzioniHook.ImdbInit(IMDB); 
		TFNormalHook.ImdbInit(IMDB); 
		CruscottoPersonale.ImdbInit(IMDB); 
		CruscottoFunzione.ImdbInit(IMDB); 
		CruscottoTF.ImdbInit(IMDB); 
		ModifyMarkAsOK.ImdbInit(IMDB); 
		DeleteMarkAsOK.ImdbInit(IMDB); 
		GapCommandHandler.ImdbInit(IMDB); 
		FixSituation.ImdbInit(IMDB); 
		Cruscotto.ImdbInit(IMDB); 
		FormazioneCreatorForm.ImdbInit(IMDB); 
		SituationFixQappData.ImdbInit(IMDB); 
		SituationFixStyle.ImdbInit(IMDB); 
		
		// The TMP_RECORDSET table gets 21 fields.
		IMDB.set_TblNumField(IMDBDef1.TMP_RECORDSET,21);
		IMDB.set_Version(492777358);
		IMDB.ResetAllModified(-1);
		
		}
	
	/**
	 * Dst must be one of the three ImdbInit kinds; otherwise dstIMDB stays null when DBSize is
	 * called.
	 */
	public void AppendTo(Object Dst)
		{
		IMDBObj dstIMDB=null;
		if(Dst instanceof ImdbInit) dstIMDB=((ImdbInit)Dst).IMDB;
		if(Dst instanceof com.progamma.svc.ImdbInit) dstIMDB=((com.progamma.svc.ImdbInit)Dst).IMDB;
		if(Dst instanceof com.progamma.ws.ImdbInit) dstIMDB=((com.progamma.ws.ImdbInit)Dst).IMDB;
		
		// The size is taken before AppendTables runs, so it marks where this schema's tables begin
		// in the destination, or the shared FilledTo mark if that is larger.
		int dstSize = java.lang.Math.max(dstIMDB.DBSize(), IMDBObj.FilledTo);
		dstIMDB.AppendTables(IMDB, MainFrm.IMDBOffset());
		
		// Only the first append records the offset and shifts the constants; shifting again would
		// add the offset twice.
		if (IMDB_OFFSET == -1)
			{ IMDB_OFFSET = dstSize; ShiftStaticConst(MainFrm); }
		// After the merge this instance works on the destination database.
		IMDB=dstIMDB;
		}
	
	public static int IMDB_OFFSET = -1;
	public static void ShiftStaticConst(WebEntryPoint MainFrm)
		{
		// An offset of 0 changes nothing, so the reflection pass is skipped.
		if (IMDB_OFFSET != 0)
		
		{
			// The package prefix is added only when the entry class uses packages, so that
			// Class.forName finds the IMDBDef classes.
			String tn=(Glb.ClassWithPackage(MainFrm.getClass()))?(MainFrm.getClass().getPackage().getName()+"."):"";
			// IMDBDef1, IMDBDef2 and so on are scanned until a class is missing, which ends the
			// method, with at most 999 tried.
			for (int i=1; i<1000; ++i)
			try
				{
				Field[] prop = Class.forName(tn+"IMDBDef"+i).getFields();
				for (int j=0; j<prop.length; ++j)
					{
					Field field = prop[j];
					// For example, with an offset of 10, a TBL_ constant of 3 becomes 13.
					if (field.getName().startsWith("PQRY_") ||
						field.getName().startsWith("QRY_")  ||
						field.getName().startsWith("TBL_")  ||
						field.getName().equals("TMP_RECORDSET") )
						field.setInt(null, field.getInt(null)+IMDB_OFFSET);
					}
				}
			catch (ClassNotFoundException e) { return; /* break */ }
			catch (Exception e)              { e.printStackTrace(System.err); }
			}
		}
	
	private void readObject(ObjectInputStream in) throws Exception
		{
		in.defaultReadObject();
		// Negating the live offset undoes the earlier shift: with 10, constants move by -10 back
		// to their base values before the saved offset is applied.
		if (IMDB_OFFSET != -1) { IMDB_OFFSET = -IMDB_OFFSET; ShiftStaticConst(MainFrm); }
		
		// These reads must follow the order of the writes in writeObject.
		IMDB_OFFSET = in.readInt();
		IMDBObj.FilledTo = in.readInt();
		if (IMDB_OFFSET != -1) ShiftStaticConst(MainFrm);
		}
	private void writeObject(ObjectOutputStream out) throws Exception
		{ out.defaultWriteObject(); out.writeInt(IMDB_OFFSET); out.writeInt(IMDBObj.FilledTo); }
	}
// eof "MyImdbInit.java"
