/*
 * Holds numbered constants for forms, command sets, commands, timers and visual attributes, and
 * can shift every public static field whose name starts with FRM_ by a stored offset at run time.
 * ShiftFrmConst takes the offset from the inherited FilledTo on its first call and applies it
 * through ShiftStaticConst, which finds the fields by reflection. writeObject saves only that
 * offset to a stream. readObject first undoes any shift already applied, then reads the saved
 * offset and reapplies it, so the FRM_ values follow the offset that was written.
 */
package SolvoBex;

import com.progamma.is.Glb;
import com.progamma.is.WebEntryPoint;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;

public class MyGlb extends Glb {

	/**
	 * A value of -1 means no shift has been applied. This field is not public, so getFields in
	 * ShiftStaticConst skips it even though its name starts with FRM_.
	 */
	static int FRM_OFFSET=-1;
	
	/**
	 * These values are not final because ShiftStaticConst rewrites them. With an offset of 10,
	 * FRM_CRUSCOTTO becomes 12, while MAX_FORMS stays 3 because only FRM_ names are shifted.
	 */
	public static int FRM_FIXSITUATION=1;
 	public static int FRM_CRUSCOTTO=2;
 	public static int FRM_FORMCREAFORM=3;
 	public static int MAX_FORMS=3;

	public static int CMDS_CRUSCOTTO1=1;
 	public static int CMDS_NAVIGATION1=2;
 	public static int MAX_COMMAND_SETS=2;
 
	public static int CMD_LEFTARROW1=1;
 	public static int CMD_FIRST2=2;
 	public static int CMD_LDOTS2=3;
 	public static int CMD_PREV2=4;
 	public static int CMD_CURRENT2=5;
 	public static int CMD_NEXT2=6;
 	public static int CMD_RDOTS2=7;
 	public static int CMD_LAST2=8;
 	public static int CMD_RIGHTARROW2=9;
 	public static int CMD_REFRESH=10;
 	public static int CMD_EXPORT1=11;
 	public static int CMD_STAMPA2=12;
 	public static int MAX_COMMANDS=12;
 	public static int MAX_INDICATORS=0;

	public static int TIM_COMPUTATIMER=1;
 	public static int TIM_DAILYCOMPUTA=2;
 	public static int MAX_TIMERS=2;

 
	//Visual Attributes
	public static int VIS_DEFAPANESTYL=1;
 	public static int VIS_PRIMAKEYFIEL=2;
 	public static int VIS_FOREIKEYFIEL=3;
 	public static int VIS_BLOCKEFIELDS=4;
 	public static int VIS_LOOKUPFIELDS=5;
 	public static int VIS_NONNULLAFIEL=6;
 	public static int VIS_LABELFIELD=7;
 	public static int VIS_HYPERLIFIELD=8;
 	public static int VIS_IMAGEFIELD=9;
 	public static int VIS_STATICFIELD=10;
 	public static int VIS_COMMANBUTTO1=11;
 	public static int VIS_BOTTALIGBUTT=12;
 	public static int VIS_CHECKSTYLE=13;
 	public static int VIS_PASSWORSTYLE=14;
 	public static int VIS_RADIOSTYLE=15;
 	public static int VIS_NORMALFIELDS=16;
 	public static int VIS_CUSTDATASTYL=17;
 	public static int VIS_CUSDATSTYBOO=18;
 	public static int VIS_CUSDATSTYCOM=19;
 	public static int VIS_HTMLEDITSTYL=20;
 	public static int VIS_CLICPANEICON=21;
 	public static int VIS_ALERTFIELD=22;
 	public static int VIS_ALTPULFORCON=23;
 	public static int VIS_DISMESSO=24;
 	public static int VIS_DISMESDETTAG=25;
 	public static int VIS_ALTEHEADTABE=26;
 	public static int VIS_RICRAPVISSTY=27;
 	public static int VIS_HTMLDISPSTYL=28;
 	public static int VIS_HEADERLEFT=29;
 	public static int VIS_HEADERCENTER=30;
 	public static int VIS_DEFAREPOSTYL=31;
 	public static int VIS_COMMANBUTTON=32;
 	public static int VIS_HYPERLINK=33;
 	public static int VIS_ALTEZZGIUSTA=34;
 	public static int VIS_SINLEFDOTTOP=35;
 	public static int VIS_ICONAREPORT=36;
 	public static int VIS_BORDOASINIST=37;
 	public static int VIS_BORDSOPRPUNT=38;
 	public static int VIS_SINGLELEFT=39;
 	public static int VIS_TITLE=40;
 	public static int VIS_ALTERCOLOROW=41;
 	public static int VIS_PRINT=42;
 	public static int VIS_CREAEVENTO=43;
 	public static int VIS_PERIODO=44;
 	public static int VIS_GIORNISETTIM=45;
 	public static int VIS_SEZIONGIORNO=46;
 	public static int VIS_GIORNIMESE=47;
 	public static int VIS_SFONGIORMESE=48;
 	public static int VIS_GIONONDELMES=49;
 	public static int VIS_GIORNOSELEZI=50;
 	public static int VIS_BOLDUNDERL14=51;
 	public static int VIS_BOLD12=52;
 	public static int VIS_BOLDUNDERL12=53;
 	public static int VIS_MAINGROUP=54;
 	public static int VIS_GAPSTYLE=55;
 	public static int VIS_INNERGROUP=56;
 	public static int VIS_INPROGRSTYLE=57;
 	public static int VIS_DAPROGRSTYLE=58;
 	public static int VIS_OKSTYLE=59;
 	public static int VIS_DACONCLSTYLE=60;
 	public static int VIS_TITOLO=61;
 	public static int VIS_FIELDHEADER=62;
 	public static int VIS_SUBREPORHEAD=63;
 	public static int VIS_DEFAMOBISTYL=64;
 	public static int VIS_PRIKEYFIEMOB=65;
 	public static int VIS_FORKEYFIEMOB=66;
 	public static int VIS_BLOCKFIELMOB=67;
 	public static int VIS_LOOKUFIELMOB=68;
 	public static int VIS_NONNULFIEMOB=69;
 	public static int VIS_LABELFIELMOB=70;
 	public static int VIS_HYPERFIELMOB=71;
 	public static int VIS_IMAGEFIELMOB=72;
 	public static int VIS_COMMABUTTMOB=73;
 	public static int VIS_CHECKSTYLMOB=74;
 	public static int VIS_PASSWSTYLMOB=75;
 	public static int VIS_RADIOSTYLMOB=76;
 	public static int VIS_NORMAFIELMOB=77;
 	public static int VIS_HTMEDISTYMOB=78;
 	public static int VIS_SIMPLICITY=79;
 	public static int VIS_CASUAL=80;
 	public static int VIS_SEATTLE=81;
 	public static int VIS_ZEN=82;
 	public static int VIS_BOOTSTRAP=83;
 	public static int VIS_IONIC=84;
 	public static int VIS_BOOTSTRAPZEN=85;
 	public static int VIS_QUADRO=86;
 	public static int VIS_VELA=87;
 	public static int MAX_VISATTR=87;
	
	/**
	 * Returns true only on the first call, while the offset is still -1. Later calls change
	 * nothing, so the offset is never added twice.
	 */
	public static boolean ShiftFrmConst(WebEntryPoint w) {
		if (FRM_OFFSET == -1) {
			FRM_OFFSET = FilledTo;
			ShiftStaticConst(w);
			return true;
		} else
			return false; 
	}
	
	//Shifta dinamicamente le costanti delle form (FRM_)
	public static void ShiftStaticConst(WebEntryPoint MainFrm) {
		// An offset of 0 would leave every value unchanged, so the reflection pass is skipped.
		if (FRM_OFFSET != 0)
		try{
	 		// The class is looked up with MainFrm's package prefix when ClassWithPackage returns
	 		// true, and as the bare name MyGlb otherwise.
	 		String tn = ClassWithPackage(MainFrm.getClass()) ? MainFrm.getClass().getPackage().getName()+"." : "";
	 		Field[] props = Class.forName(tn+"MyGlb").getFields();
			for (int j = 0; j < props.length; j++) { 
				Field p = props[j];
				// The offset is added to each matching field. The null target works because the
				// fields are static. A negative offset subtracts, which readObject relies on to
				// undo a shift.
				if ( p.getName().startsWith("FRM_"))
					p.setInt(null,p.getInt(null)+FRM_OFFSET);
			}
			
	 	}catch(Exception e){
	 		// Errors are only printed. Fields updated before the exception keep their shift, and
	 		// the rest keep their old values.
	 		e.printStackTrace(System.err);
	 	} 
	}
	//Ripristina lo shift delle costanti delle form letto dallo stream
 	public static void readObject(WebEntryPoint MainFrm, ObjectInputStream in) throws Exception {
 		
 		if (FRM_OFFSET != -1) {
 			// With a current offset of 10, negating it to -10 and shifting brings FRM_CRUSCOTTO
 			// back from 12 to 2 before the stored offset is applied.
 			FRM_OFFSET = -FRM_OFFSET;//Annulla lo shift attuale , se c'e'
 			ShiftStaticConst(MainFrm);
 		}
 		// A stored -1 means the writer had never shifted, so the constants stay at their declared
 		// values.
 		FRM_OFFSET = in.readInt();
 		if (FRM_OFFSET != -1) ShiftStaticConst(MainFrm);
 	}
 	
 	/**
 	 * Writes exactly one int, which matches the single readInt in readObject.
 	 */
 	public static void writeObject(WebEntryPoint MainFrm, ObjectOutputStream out) throws Exception {
 		//Salva solo il FRM_OFFSET
 		out.writeInt(FRM_OFFSET);
 	}

}
