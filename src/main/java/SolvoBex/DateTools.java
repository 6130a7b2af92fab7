/*
 * Holds frame and IMDB references and provides a static signed difference in months between two
 * dates. Whole months are counted between the first days of the two months, and the day difference
 * divided by 31 is added, rounded by IDL.Round.
 */
package SolvoBex;

import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.IDObject;

public class DateTools extends IDObject {

  private MyWebEntryPoint MainFrm;
  private IMDBObj IMDB;

  public static void  ImdbInit(IMDBObj IMDB) {
  }

  public DateTools() { super(); }

  public DateTools(Object w, Object imdb) {
    super();
    SetMainFrm(w, imdb);
  }

  public void SetMainFrm(Object mainfrm, Object imdb) {
    MainFrm = (MyWebEntryPoint) mainfrm;
    IMDB = (IMDBObj) imdb;

    super.SetMainFrm(mainfrm, imdb);

  }

	/**
	  @method
	  WEBROOTMETHOD
	  @args firstDate 
	  @args secondDate 
	  @return 
    **/
public static IDVariant  differenceInMonths (IDVariant firstDate ,IDVariant  secondDate, MyWebEntryPoint MainFrm , IMDBObj IMDB) {

//----------------------DECLARATIONS----------------------//
  
    StringBuffer __catmsg = new StringBuffer() ;
    int ReturnStatus = 0 ;
//---------------------CODE-------------------------------//
try {
    ReturnStatus = 0 ;
    // Set to -1 only when firstDate is earlier, and then the final result is negated.
    IDVariant		v_NEGATIRESULT	= new IDVariant(0, IDVariant.INTEGER);
    IDVariant		v_LOWERDATE = null ;
    v_LOWERDATE  =new IDVariant();
    IDVariant		v_HIGHERDATE = null ;
    v_HIGHERDATE  =new IDVariant();
    if (firstDate.compareTo(secondDate, true) > 0)
    { 
     v_LOWERDATE  =new IDVariant(secondDate);
     v_HIGHERDATE  =new IDVariant(firstDate);
    }
    else
    { 
     // Equal dates return 0 right away.
     if (firstDate.compareTo(secondDate, true) >= 0)
     { 
      
    return new IDVariant((double)0);
     } 
     else
     { 
      v_HIGHERDATE  =new IDVariant(secondDate);
      v_LOWERDATE  =new IDVariant(firstDate);
      v_NEGATIRESULT  =new IDVariant(-1L);
     } 
    }
    IDVariant		v_HIGDATFIOFMO	= null;
    v_HIGDATFIOFMO  =IDL.ToDate(IDL.Year(v_HIGHERDATE),IDL.Month(v_HIGHERDATE),new IDVariant(1L));
    IDVariant		v_LOWDATFIOFMO	= null;
    v_LOWDATFIOFMO  =IDL.ToDate(IDL.Year(v_LOWERDATE),IDL.Month(v_LOWERDATE),new IDVariant(1L));
    IDVariant		v_MONTHSCOUNTE	= null;
    v_MONTHSCOUNTE  =new IDVariant(0L);
    // Count whole months between the first days of the two months
    while ((v_LOWDATFIOFMO.compareTo(v_HIGDATFIOFMO, true) < 0))       
    { 
     v_LOWDATFIOFMO  =IDL.DateAdd(new IDVariant("m"),new IDVariant(1L),v_LOWDATFIOFMO);
     v_MONTHSCOUNTE  =IDL.Add(v_MONTHSCOUNTE,new IDVariant(1L));
    }
    v_LOWDATFIOFMO  =IDL.DateAdd(new IDVariant("m"),new IDVariant(-1L),v_LOWDATFIOFMO);
    IDVariant		v_DIFFERINDAYS	= null;
    // Example: firstDate 15 January and secondDate 10 March of the same year. The loop counts 2
    // months, and the day difference is 10 - 15 = -5.
    v_DIFFERINDAYS  =IDL.Sub(IDL.Day(v_HIGHERDATE),IDL.Day(v_LOWERDATE));
    IDVariant		F	= null;
    // Continuing the example: -5 / 31 is about -0.16, which IDL.Round with 1 turns into -0.2. F is
    // then 2 - 0.2 = 1.8.
    F  =IDL.Add(IDL.ToFloat(v_MONTHSCOUNTE),IDL.Round(IDL.Div(v_DIFFERINDAYS,new IDVariant(31.0)),new IDVariant(1L)));
    // In the example firstDate is earlier, so the result becomes -1.8.
    if (v_NEGATIRESULT.booleanValue())
    { 
     F  =IDL.Mul(F,new IDVariant(-1L));
    }
    
    return F;
    
}catch( Exception _e ) {
    
    // On error, an empty IDVariant is returned.
    MainFrm.ErrObj.ProcError("DateTools" , "differenceInMonths" ,  _e );
  return new IDVariant() ;

}
}  // end of method 'differenceInMonths'


}  // end of class DateTools
