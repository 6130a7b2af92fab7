/*
 * Maps a name string to one of this package's document classes, either to build a new instance or
 * to fetch that class's metadata object. Both lookups run the same chain of exact string
 * comparisons over the same names in the same order. The first matching name decides the result.
 * Creation returns null for a name it does not know. The metadata lookup throws instead. Any class
 * added to one chain must also be added to the other, or a name that builds an instance will fail
 * its metadata lookup, or the reverse.
 */
package SolvoBex;

import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;
import com.progamma.doc.MDOInit;

import java.io.Serializable;

/**
 * Holds no instance state and is used only through its static methods. The only link between the
 * two lookups is that they list the same names. Each name must also match a class in this package
 * that returns an IDDocument from its no-argument constructor and has a static GetDOMD_ method
 * named after it. Otherwise the chains would not compile.
 */
public class MyMDOInit extends MDOInit implements Serializable
	{
	/**
	 * Shortcut for the two-argument form that passes null as the second argument. Results are the
	 * same as that form: a new instance for a known name, and null for an unknown one. A null name
	 * throws NullPointerException, because the name's own equals method is called on the first
	 * comparison.
	 */
	public static IDDocument CreateDocument(String DOName)
		{ return CreateDocument(DOName, null); }

	/**
	 * Builds a fresh object on every call. Nothing is cached, so two calls with the same name give
	 * two distinct instances. The body reads only the name and never the second argument, so
	 * whatever is passed there does not affect which class is built.
	 */
	public static IDDocument CreateDocument(String DOName, Object mainfrmCF)
		{
		// Comparisons use String.equals, so matching is exact and case-sensitive. A differently
		// cased name such as "gapengine", or one with stray spaces, falls through to the final
		// null. Tests run top to bottom, so a name near the end costs more comparisons. For
		// example, "GapEngine" fails sixteen tests and matches on the seventeenth, returning a new
		// GapEngine. Callers must check for null, because an unknown name gives no error here.
		if(DOName.equals("Configuration")) return new Configuration(); else
		if(DOName.equals("TitoloFormativoOLD")) return new TitoloFormativoOLD(); else
		if(DOName.equals("CoveringTf")) return new CoveringTf(); else
		if(DOName.equals("GapResults")) return new GapResults(); else
		if(DOName.equals("FormazioneCreator")) return new FormazioneCreator(); else
		if(DOName.equals("CreatedFormazioneHandler")) return new CreatedFormazioneHandler(); else
		if(DOName.equals("SettingChecker")) return new SettingChecker(); else
		if(DOName.equals("RiferimentoTFTF")) return new RiferimentoTFTF(); else
		if(DOName.equals("RiferimentoTFFunzione")) return new RiferimentoTFFunzione(); else
		if(DOName.equals("RiferimentoFormazioneTF")) return new RiferimentoFormazioneTF(); else
		if(DOName.equals("FormazioneSnapshot")) return new FormazioneSnapshot(); else
		if(DOName.equals("ObjectSearchCriteria")) return new ObjectSearchCriteria(); else
		if(DOName.equals("ArraySearchCriteria")) return new ArraySearchCriteria(); else
		if(DOName.equals("KeywordSearchCriteria")) return new KeywordSearchCriteria(); else
		if(DOName.equals("SearchCriteria")) return new SearchCriteria(); else
		if(DOName.equals("DataQuery")) return new DataQuery(); else
		if(DOName.equals("GapEngine")) return new GapEngine(); else
		if(DOName.equals("GapComputation")) return new GapComputation(); else
		if(DOName.equals("FormazioneGapComputation")) return new FormazioneGapComputation(); else
		if(DOName.equals("FunzioneGapComputation")) return new FunzioneGapComputation(); else
		if(DOName.equals("TitoloFormativoGapComputation")) return new TitoloFormativoGapComputation(); else
		if(DOName.equals("EmployeeGapComputation")) return new EmployeeGapComputation(); else
		if(DOName.equals("EngineUtils")) return new EngineUtils(); else
		if(DOName.equals("CommandsQueueElement")) return new CommandsQueueElement(); else
		if(DOName.equals("GapResultsComputer")) return new GapResultsComputer(); else
		if(DOName.equals("EmployeeGapResultsComputer")) return new EmployeeGapResultsComputer(); else
		if(DOName.equals("SpecificTitoloTypeComputer")) return new SpecificTitoloTypeComputer(); else
		if(DOName.equals("TitoloUnicoAndInizialeComputer")) return new TitoloUnicoAndInizialeComputer(); else
		if(DOName.equals("TitoloPeriodicoComputer")) return new TitoloPeriodicoComputer(); else
		if(DOName.equals("TitoloAggiornamentoComputer")) return new TitoloAggiornamentoComputer(); else
		if(DOName.equals("AfterLoadPatecipantiSnapshot")) return new AfterLoadPatecipantiSnapshot(); else
		if(DOName.equals("SnapshotPartecipante")) return new SnapshotPartecipante(); else
		if(DOName.equals("TitoloFormativo")) return new TitoloFormativo(); else
		if(DOName.equals("Periodo")) return new Periodo(); else
		if(DOName.equals("PersonaleLight")) return new PersonaleLight(); else
		if(DOName.equals("CruscottoCompleto")) return new CruscottoCompleto(); else
		if(DOName.equals("CruscottoDaColmare")) return new CruscottoDaColmare(); else
		if(DOName.equals("PersonaleHook")) return new PersonaleHook(); else
		if(DOName.equals("FormazioneAfterLoadHook")) return new FormazioneAfterLoadHook(); else
		if(DOName.equals("FormazioneAfterSaveHook")) return new FormazioneAfterSaveHook(); else
		if(DOName.equals("TFAsyncHook")) return new TFAsyncHook(); else
		if(DOName.equals("FunzioniHook")) return new FunzioniHook(); else
		if(DOName.equals("TFNormalHook")) return new TFNormalHook(); else
		if(DOName.equals("CruscottoPersonale")) return new CruscottoPersonale(); else
		if(DOName.equals("CruscottoFunzione")) return new CruscottoFunzione(); else
		if(DOName.equals("CruscottoTF")) return new CruscottoTF(); else
		if(DOName.equals("ModifyMarkAsOK")) return new ModifyMarkAsOK(); else
		if(DOName.equals("DeleteMarkAsOK")) return new DeleteMarkAsOK(); else
		if(DOName.equals("GapCommandHandler")) return new GapCommandHandler(); else
		if(DOName.equals("SituationFixQappData")) return new SituationFixQappData(); else
		if(DOName.equals("SituationFixStyle")) return new SituationFixStyle(); else
		return null;
		}
	
		/**
		 * Returns the DOMDObj that the named class gives back from its own static GetDOMD_ method,
		 * for example SearchCriteria.GetDOMD_SearchCriteria() for "SearchCriteria". The throws
		 * clause also lets any exception raised inside those methods pass through to the caller
		 * unchanged. Unlike CreateDocument, an unknown name does not yield null here.
		 */
		public static DOMDObj GetMetaData(String DOName) throws Exception
		{
		// Matching follows the same rules as the creation chain: exact, case-sensitive, first
		// match wins, and a null name throws NullPointerException. If every test fails, the method
		// throws a plain Exception whose message puts the name in brackets. For example, "Foo"
		// gives the message "ERR -100006: [Foo] Class unknown", so the bad name can be read
		// straight from the message.
		if(DOName.equals("Configuration"))return Configuration.GetDOMD_Configuration();  else
		if(DOName.equals("TitoloFormativoOLD"))return TitoloFormativoOLD.GetDOMD_TitoloFormativoOLD();  else
		if(DOName.equals("CoveringTf"))return CoveringTf.GetDOMD_CoveringTf();  else
		if(DOName.equals("GapResults"))return GapResults.GetDOMD_GapResults();  else
		if(DOName.equals("FormazioneCreator"))return FormazioneCreator.GetDOMD_FormazioneCreator();  else
		if(DOName.equals("CreatedFormazioneHandler"))return CreatedFormazioneHandler.GetDOMD_CreatedFormazioneHandler();  else
		if(DOName.equals("SettingChecker"))return SettingChecker.GetDOMD_SettingChecker();  else
		if(DOName.equals("RiferimentoTFTF"))return RiferimentoTFTF.GetDOMD_RiferimentoTFTF();  else
		if(DOName.equals("RiferimentoTFFunzione"))return RiferimentoTFFunzione.GetDOMD_RiferimentoTFFunzione();  else
		if(DOName.equals("RiferimentoFormazioneTF"))return RiferimentoFormazioneTF.GetDOMD_RiferimentoFormazioneTF();  else
		if(DOName.equals("FormazioneSnapshot"))return FormazioneSnapshot.GetDOMD_FormazioneSnapshot();  else
		if(DOName.equals("ObjectSearchCriteria"))return ObjectSearchCriteria.GetDOMD_ObjectSearchCriteria();  else
		if(DOName.equals("ArraySearchCriteria"))return ArraySearchCriteria.GetDOMD_ArraySearchCriteria();  else
		if(DOName.equals("KeywordSearchCriteria"))return KeywordSearchCriteria.GetDOMD_KeywordSearchCriteria();  else
		if(DOName.equals("SearchCriteria"))return SearchCriteria.GetDOMD_SearchCriteria();  else
		if(DOName.equals("DataQuery"))return DataQuery.GetDOMD_DataQuery();  else
		if(DOName.equals("GapEngine"))return GapEngine.GetDOMD_GapEngine();  else
		if(DOName.equals("GapComputation"))return GapComputation.GetDOMD_GapComputation();  else
		if(DOName.equals("FormazioneGapComputation"))return FormazioneGapComputation.GetDOMD_FormazioneGapComputation();  else
		if(DOName.equals("FunzioneGapComputation"))return FunzioneGapComputation.GetDOMD_FunzioneGapComputation();  else
		if(DOName.equals("TitoloFormativoGapComputation"))return TitoloFormativoGapComputation.GetDOMD_TitoloFormativoGapComputation();  else
		if(DOName.equals("EmployeeGapComputation"))return EmployeeGapComputation.GetDOMD_EmployeeGapComputation();  else
		if(DOName.equals("EngineUtils"))return EngineUtils.GetDOMD_EngineUtils();  else
		if(DOName.equals("CommandsQueueElement"))return CommandsQueueElement.GetDOMD_CommandsQueueElement();  else
		if(DOName.equals("GapResultsComputer"))return GapResultsComputer.GetDOMD_GapResultsComputer();  else
		if(DOName.equals("EmployeeGapResultsComputer"))return EmployeeGapResultsComputer.GetDOMD_EmployeeGapResultsComputer();  else
		if(DOName.equals("SpecificTitoloTypeComputer"))return SpecificTitoloTypeComputer.GetDOMD_SpecificTitoloTypeComputer();  else
		if(DOName.equals("TitoloUnicoAndInizialeComputer"))return TitoloUnicoAndInizialeComputer.GetDOMD_TitoloUnicoAndInizialeComputer();  else
		if(DOName.equals("TitoloPeriodicoComputer"))return TitoloPeriodicoComputer.GetDOMD_TitoloPeriodicoComputer();  else
		if(DOName.equals("TitoloAggiornamentoComputer"))return TitoloAggiornamentoComputer.GetDOMD_TitoloAggiornamentoComputer();  else
		if(DOName.equals("AfterLoadPatecipantiSnapshot"))return AfterLoadPatecipantiSnapshot.GetDOMD_AfterLoadPatecipantiSnapshot();  else
		if(DOName.equals("SnapshotPartecipante"))return SnapshotPartecipante.GetDOMD_SnapshotPartecipante();  else
		if(DOName.equals("TitoloFormativo"))return TitoloFormativo.GetDOMD_TitoloFormativo();  else
		if(DOName.equals("Periodo"))return Periodo.GetDOMD_Periodo();  else
		if(DOName.equals("PersonaleLight"))return PersonaleLight.GetDOMD_PersonaleLight();  else
		if(DOName.equals("CruscottoCompleto"))return CruscottoCompleto.GetDOMD_CruscottoCompleto();  else
		if(DOName.equals("CruscottoDaColmare"))return CruscottoDaColmare.GetDOMD_CruscottoDaColmare();  else
		if(DOName.equals("PersonaleHook"))return PersonaleHook.GetDOMD_PersonaleHook();  else
		if(DOName.equals("FormazioneAfterLoadHook"))return FormazioneAfterLoadHook.GetDOMD_FormazioneAfterLoadHook();  else
		if(DOName.equals("FormazioneAfterSaveHook"))return FormazioneAfterSaveHook.GetDOMD_FormazioneAfterSaveHook();  else
		if(DOName.equals("TFAsyncHook"))return TFAsyncHook.GetDOMD_TFAsyncHook();  else
		if(DOName.equals("FunzioniHook"))return FunzioniHook.GetDOMD_FunzioniHook();  else
		if(DOName.equals("TFNormalHook"))return TFNormalHook.GetDOMD_TFNormalHook();  else
		if(DOName.equals("CruscottoPersonale"))return CruscottoPersonale.GetDOMD_CruscottoPersonale();  else
		if(DOName.equals("CruscottoFunzione"))return CruscottoFunzione.GetDOMD_CruscottoFunzione();  else
		if(DOName.equals("CruscottoTF"))return CruscottoTF.GetDOMD_CruscottoTF();  else
		if(DOName.equals("ModifyMarkAsOK"))return ModifyMarkAsOK.GetDOMD_ModifyMarkAsOK();  else
		if(DOName.equals("DeleteMarkAsOK"))return DeleteMarkAsOK.GetDOMD_DeleteMarkAsOK();  else
		if(DOName.equals("GapCommandHandler"))return GapCommandHandler.GetDOMD_GapCommandHandler();  else
		if(DOName.equals("SituationFixQappData"))return SituationFixQappData.GetDOMD_SituationFixQappData();  else
		if(DOName.equals("SituationFixStyle"))return SituationFixStyle.GetDOMD_SituationFixStyle();  else
		throw new java.lang.Exception("ERR -100006: ["+DOName+"] Class unknown");
		}
	
	}
