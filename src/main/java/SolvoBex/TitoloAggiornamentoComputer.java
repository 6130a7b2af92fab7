package SolvoBex;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IOTConnector;

// The rule of the refresher titles: a refresher recurs as a periodic title does
public class TitoloAggiornamentoComputer extends TitoloPeriodicoComputer
{
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;
	public static int MAX_VARS=0;
	public static int BASE_VARS=27;

	public static void ImdbInit(IMDBObj IMDB) {}

	public TitoloAggiornamentoComputer() {super();}

	public TitoloAggiornamentoComputer(MyWebEntryPoint w,IMDBObj imdb) {
		super();
		if (w!=null)
			this.SetMainFrm(w,imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		if (MainFrm==null) MainFrm=(MyWebEntryPoint)mainfrm;
		IMDB=(IMDBObj)imdb;
		if (aVars==null) {
			aVars=new IDVariant[MAX_VARS+BASE_VARS];
			MyMDOInit.Initialize(this);
		}
		super.SetMainFrm(mainfrm, imdb);
	}

	private static DOMDObj MDOTitoloAggiornamentoComputer=null;

	public synchronized static DOMDObj GetDOMD_TitoloAggiornamentoComputer(){
		if (MDOTitoloAggiornamentoComputer!=null)
			return MDOTitoloAggiornamentoComputer;
		MDOTitoloAggiornamentoComputer=new DOMDObj();
		MDOTitoloAggiornamentoComputer.ObjTag="TitoloAggiornamentoComputer";
		MDOTitoloAggiornamentoComputer.UIName="Titolo Aggiornamento Computer";
		MDOTitoloAggiornamentoComputer.BaseProps=27;
		MDOTitoloAggiornamentoComputer.BaseOtherProps=3;
		try { MDOTitoloAggiornamentoComputer.BaseMD=MyMDOInit.GetMetaData("TitoloPeriodicoComputer"); }
		catch (Exception e) {}
		MDOTitoloAggiornamentoComputer.SetNumProp(0);
		MDOTitoloAggiornamentoComputer.SetNumOtherProp(0);
		MDOTitoloAggiornamentoComputer.SetNumColl(0);
		return MDOTitoloAggiornamentoComputer;
	}

	public DOMDObj GetMD() {
		DOMDObj md=GetDOMD_TitoloAggiornamentoComputer();
		IOTConnector.InitMetadata(GetMainFrm(), md);
		return md;
	}
}
