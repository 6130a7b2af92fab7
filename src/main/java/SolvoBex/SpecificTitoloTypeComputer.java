package SolvoBex;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocument;
import QappCore.Personale;

// SKELETON: to be written
public class SpecificTitoloTypeComputer extends IDDocument
{
	public static void ImdbInit(IMDBObj IMDB) {}
	public SpecificTitoloTypeComputer() {super();}
	public SpecificTitoloTypeComputer(MyWebEntryPoint w,IMDBObj imdb) { super(); if (w!=null) this.SetMainFrm(w,imdb); }
	private static DOMDObj MDOSpecificTitoloTypeComputer=null;
	public synchronized static DOMDObj GetDOMD_SpecificTitoloTypeComputer(){
		if (MDOSpecificTitoloTypeComputer!=null) return MDOSpecificTitoloTypeComputer;
		MDOSpecificTitoloTypeComputer=new DOMDObj();
		MDOSpecificTitoloTypeComputer.ObjTag="SpecificTitoloTypeComputer";
		MDOSpecificTitoloTypeComputer.SetNumColl(0);
		return MDOSpecificTitoloTypeComputer;
	}
	public TitoloFormativo TITOLOFORMAT; public Personale PERSONALE;
	public static SpecificTitoloTypeComputer factory(IDVariant a, Personale p, IDVariant b, IDVariant c, IDVariant d, IDVariant e, IDVariant f, IDVariant g, IDVariant h, IDVariant i, MyWebEntryPoint MainFrm, IMDBObj IMDB) { throw new UnsupportedOperationException("skeleton"); }
	public int computeAll() { throw new UnsupportedOperationException("skeleton"); }
	public GapResults getGapResult() { throw new UnsupportedOperationException("skeleton"); }
	public int computeInProgrammaRelatedInfo(IDVariant f) { throw new UnsupportedOperationException("skeleton"); }
	public int computeSpecificSubclassesVariables() { throw new UnsupportedOperationException("skeleton"); }
	public IDVariant getHOUDONINPASU() { throw new UnsupportedOperationException("skeleton"); }
	public IDVariant getOREMINIME() { throw new UnsupportedOperationException("skeleton"); }
	public IDVariant getMOSRECFORDAT() { throw new UnsupportedOperationException("skeleton"); }
	public IDVariant getEXPIRATIDATE() { throw new UnsupportedOperationException("skeleton"); }
	public IDVariant getREFERENCDATE() { throw new UnsupportedOperationException("skeleton"); }
	public IDVariant getADVANOTIMONT() { throw new UnsupportedOperationException("skeleton"); }
	public IDVariant getFIRSFORMDATE() { throw new UnsupportedOperationException("skeleton"); }
	public IDVariant getCOMPUGAPSTAT() { throw new UnsupportedOperationException("skeleton"); }
	public IDVariant getIDTITOLFORMA() { throw new UnsupportedOperationException("skeleton"); }
	public IDVariant getCOUNOFFORDON() { throw new UnsupportedOperationException("skeleton"); }
	public IDVariant getHOUDONINLAFO() { throw new UnsupportedOperationException("skeleton"); }
	public void setEXPIRATIDATE(IDVariant v) { throw new UnsupportedOperationException("skeleton"); }
	public void setLASTDATE(IDVariant v) { throw new UnsupportedOperationException("skeleton"); }
	public void setCOMPUGAPSTAT(IDVariant v) { throw new UnsupportedOperationException("skeleton"); }
	public void setHOURSDONE(IDVariant v) { throw new UnsupportedOperationException("skeleton"); }
}
