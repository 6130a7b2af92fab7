/*
 * Holds three settings in one document per application, read from the keys
 * DefaultCalculationMethod, AdvanceNotificationMonths and TrainingEventClass. The documents are
 * cached in a synchronized weak map keyed by the application. getUniqueInstance loads the settings
 * through initializeCFG the first time an application asks. initializeCFG can also be called again
 * to refresh them, reusing the instance already in the map. Settings are read through a
 * SettingChecker built for the application.
 */
package SolvoBex;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDDocument;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

// The module's configuration, read from Settings.json: one instance per application
public class Configuration extends IDDocument
{
	/**
	 * Indexes follow the order of the names in GetDOMD_Configuration, where slot i+1 gets P[i];
	 * keep the two in step.
	 */
	public static int CONFIGURATIO_DEFACALCMETH=1;
	public static int CONFIGURATIO_ADVANOTIMONT=2;
	public static int CONFIGURATIO_TRAINEVECLAS=3;
	public static int MAX_VARS=3;

	// The instance of each application; an instance keeps no reference to its application, so it goes with it
	private static Map<MyWebEntryPoint, Configuration> INSTANCES=Collections.synchronizedMap(new WeakHashMap<MyWebEntryPoint, Configuration>());

	public IDVariant getDEFACALCMETH()				{return GetPropDirect(CONFIGURATIO_DEFACALCMETH);}
	public void setDEFACALCMETH(IDVariant NewValue)	{ChangePropDirect(CONFIGURATIO_DEFACALCMETH, NewValue, false);}
	public IDVariant getADVANOTIMONT()				{return GetPropDirect(CONFIGURATIO_ADVANOTIMONT);}
	public void setADVANOTIMONT(IDVariant NewValue)	{ChangePropDirect(CONFIGURATIO_ADVANOTIMONT, NewValue, false);}
	public void setTRAINEVECLAS(IDVariant NewValue)	{ChangePropDirect(CONFIGURATIO_TRAINEVECLAS, NewValue, false);}

	public static void ImdbInit(IMDBObj IMDB) {}

	public Configuration() {super();}

	private static DOMDObj MDOConfiguration=null;

	public synchronized static DOMDObj GetDOMD_Configuration(){
		if (MDOConfiguration!=null)
			return MDOConfiguration;
		DOMDObj MD=MDOConfiguration=new DOMDObj();
		MD.ObjTag="Configuration";
		MD.UIName="Configuration";
		MD.SetNumProp(MAX_VARS);
		MD.SetNumOtherProp(0);
		// No DBCode is set on the object or its properties; the values come only from the settings
		// read in initializeCFG.
		String[] P={"DEFACALCMETH","ADVANOTIMONT","TRAINEVECLAS"};
		for (int i=0;i<P.length;i++) {
			DOMDProp MDP=new DOMDProp();
			MD.SetProp(i+1, MDP);
			MDP.Index=i+1;
			MDP.ObjTag=MDP.Name=P[i];
			MDP.DataType=1;
		}
		MD.SetNumColl(0);
		return MDOConfiguration;
	}

	// The application's configuration, loaded on first use
	public static Configuration getUniqueInstance(MyWebEntryPoint MainFrm, IMDBObj IMDB) {
		try {
			// A failed first load puts nothing in the map, so get returns null and the next call
			// tries the load again.
			if (!INSTANCES.containsKey(MainFrm))
				initializeCFG(MainFrm, IMDB);
			return INSTANCES.get(MainFrm);
		}
		catch (Exception e) {
			MainFrm.ErrObj.ProcError("Configuration", "getUniqueInstance", e);
			return null;
		}
	}

	// (Re)loads the application's configuration from the settings
	public static int initializeCFG(MyWebEntryPoint MainFrm, IMDBObj IMDB) {
		try {
			// Reusing the existing instance lets callers that already hold it see the refreshed
			// values.
			Configuration v_CFG=INSTANCES.get(MainFrm);
			if (v_CFG==null) {
				// bound to no application: see INSTANCES
				v_CFG=new Configuration();
				v_CFG.SetMainFrm(null, null);
				v_CFG.Init();
			}
			SettingChecker v_SC=new SettingChecker(MainFrm, IMDB);
			v_SC.Init();
			v_CFG.setDEFACALCMETH(v_SC.readSetting(new IDVariant("DefaultCalculationMethod")));
			v_CFG.setADVANOTIMONT(v_SC.readSetting(new IDVariant("AdvanceNotificationMonths")));
			v_CFG.setTRAINEVECLAS(v_SC.handleSpecificSetting(new IDVariant("TrainingEventClass")));
			// The put comes last, so a read that fails on a first load leaves no half-filled
			// instance in the map. On a refresh, though, the values set before the failure stay in
			// the existing instance.
			INSTANCES.put(MainFrm, v_CFG);
			return 0;
		}
		catch (Exception e) {
			MainFrm.ErrObj.ProcError("Configuration", "initializeCFG", e);
			return -1;
		}
	}
}
