/*
 * Holds integer index constants. Each PQRY_ constant numbers a query from 1 to 6, and each PQSL_
 * constant carrying that query's suffix gives the position of one of its columns, counted from 0
 * in order. TMP_RECORDSET takes index 0 and has no column constants. The fields are public static
 * but not final, so any code can reassign them, and every reader sees the change.
 */
package SolvoBex;

public class IMDBDef1
{
    /**
     * Index 0, the only entry in this class with no PQSL_ column constants of its own.
     */
    static public int TMP_RECORDSET = 0;

    /**
     * Query index 1. Its seven column constants follow and run from 0 to 6.
     */
    static public int PQRY_QAPPDATA = 1;

    /**
     * Column positions start again at 0 for each query. A PQSL_ value therefore only has meaning
     * together with the PQRY_ index whose suffix it shares.
     */
    static public int PQSL_QAPPDATA_DATE = 0;

    static public int PQSL_QAPPDATA_REF = 1;

    static public int PQSL_QAPPDATA_MAINID = 2;

    static public int PQSL_QAPPDATA_DESCRIPTION = 3;

    static public int PQSL_QAPPDATA_DETAIL = 4;

    static public int PQSL_QAPPDATA_PRIVATEDATA = 5;

    static public int PQSL_QAPPDATA_REASON = 6;

    /**
     * Query index 2, with 21 columns numbered 0 to 20.
     */
    static public int PQRY_GAPRESULTS1 = 2;

    static public int PQSL_GAPRESULTS1_RECORDID1 = 0;

    static public int PQSL_GAPRESULTS1_RECORDHOURS1 = 1;

    static public int PQSL_GAPRESULTS1_RECIDTITFO11 = 2;

    static public int PQSL_GAPRESULTS1_RECORIDEMPL1 = 3;

    static public int PQSL_GAPRESULTS1_RECORIDFUNZ1 = 4;

    static public int PQSL_GAPRESULTS1_RECOEXPIDAT1 = 5;

    static public int PQSL_GAPRESULTS1_RECLASDATFO1 = 6;

    static public int PQSL_GAPRESULTS1_RECNEXDATFO1 = 7;

    static public int PQSL_GAPRESULTS1_RECOGAPSTA11 = 8;

    static public int PQSL_GAPRESULTS1_RECOPROGHOU1 = 9;

    static public int PQSL_GAPRESULTS1_RECOCODTITO1 = 10;

    static public int PQSL_GAPRESULTS1_RECODESCTIT1 = 11;

    static public int PQSL_GAPRESULTS1_RECORDLAVOR1 = 12;

    static public int PQSL_GAPRESULTS1_RECIDTITAGG1 = 13;

    static public int PQSL_GAPRESULTS1_RECTIPTIFO11 = 14;

    static public int PQSL_GAPRESULTS1_RECORDNOMIN1 = 15;

    static public int PQSL_GAPRESULTS1_RECORDNOTES1 = 16;

    static public int PQSL_GAPRESULTS1_RECODESCFUN1 = 17;

    static public int PQSL_GAPRESULTS1_RECDESTIPPE1 = 18;

    static public int PQSL_GAPRESULTS1_RECOCODFUNZ1 = 19;

    static public int PQSL_GAPRESULTS1_RECDESTITSH1 = 20;

    /**
     * Query index 3, with 18 columns numbered 0 to 17, in a different order from GAPRESULTS1. For
     * example, RECORDHOURS is 10 here but RECORDHOURS1 is 1 there.
     */
    static public int PQRY_GAPRESULTS2 = 3;

    static public int PQSL_GAPRESULTS2_RECORDID = 0;

    static public int PQSL_GAPRESULTS2_RECORDNOMINA = 1;

    static public int PQSL_GAPRESULTS2_RECORCODTITO = 2;

    static public int PQSL_GAPRESULTS2_RECODESCTITO = 3;

    static public int PQSL_GAPRESULTS2_RECOIDTITFOR = 4;

    static public int PQSL_GAPRESULTS2_RECOIDTITAGG = 5;

    static public int PQSL_GAPRESULTS2_RECORDLAVORA = 6;

    static public int PQSL_GAPRESULTS2_RECTIPTITFOR = 7;

    static public int PQSL_GAPRESULTS2_RECORGAPSTAT = 8;

    static public int PQSL_GAPRESULTS2_RECOEXPIDATE = 9;

    static public int PQSL_GAPRESULTS2_RECORDHOURS = 10;

    static public int PQSL_GAPRESULTS2_RECOPROGHOUR = 11;

    static public int PQSL_GAPRESULTS2_RECNEXDATFOR = 12;

    static public int PQSL_GAPRESULTS2_RECLASDATFOR = 13;

    static public int PQSL_GAPRESULTS2_RECORIDEMPLO = 14;

    static public int PQSL_GAPRESULTS2_RECORDNOTES = 15;

    static public int PQSL_GAPRESULTS2_RECDESTIPPER = 16;

    static public int PQSL_GAPRESULTS2_RECDESTITSHO = 17;

    /**
     * Query index 4, with 20 columns numbered 0 to 19. Its order follows GAPRESULTS1 except that
     * RECORIDFUNZ1 moves from 4 to 17. Columns that came after it shift down by one, so
     * RECOEXPIDAT1 is 4 here and 5 in GAPRESULTS1.
     */
    static public int PQRY_GAPANAPRIGA1 = 4;

    static public int PQSL_GAPANAPRIGA1_RECORDID = 0;

    static public int PQSL_GAPANAPRIGA1_RECORDHOURS = 1;

    static public int PQSL_GAPANAPRIGA1_RECIDTITFO11 = 2;

    static public int PQSL_GAPANAPRIGA1_RECORIDEMPL1 = 3;

    static public int PQSL_GAPANAPRIGA1_RECOEXPIDAT1 = 4;

    static public int PQSL_GAPANAPRIGA1_RECLASDATFO1 = 5;

    static public int PQSL_GAPANAPRIGA1_RECNEXDATFO1 = 6;

    static public int PQSL_GAPANAPRIGA1_RECOGAPSTA11 = 7;

    static public int PQSL_GAPANAPRIGA1_RECOPROGHOU1 = 8;

    static public int PQSL_GAPANAPRIGA1_RECOCODTITO1 = 9;

    static public int PQSL_GAPANAPRIGA1_RECODESCTIT1 = 10;

    static public int PQSL_GAPANAPRIGA1_RECORDLAVOR1 = 11;

    static public int PQSL_GAPANAPRIGA1_RECIDTITAGG1 = 12;

    static public int PQSL_GAPANAPRIGA1_RECTIPTIFO11 = 13;

    static public int PQSL_GAPANAPRIGA1_RECORDNOMIN1 = 14;

    static public int PQSL_GAPANAPRIGA1_RECORDNOTES = 15;

    static public int PQSL_GAPANAPRIGA1_RECODESCFUN1 = 16;

    static public int PQSL_GAPANAPRIGA1_RECORIDFUNZ1 = 17;

    static public int PQSL_GAPANAPRIGA1_RECDESTIPPE1 = 18;

    static public int PQSL_GAPANAPRIGA1_RECOCODFUNZ1 = 19;

    /**
     * Query index 5, with 16 columns numbered 0 to 15. Positions 0 to 14 match GAPRESULTS2 name
     * for name. At 15 it has RECDESTIPPER, where GAPRESULTS2 has RECORDNOTES, leaving RECDESTIPPER
     * at 16 there.
     */
    static public int PQRY_GAPRESULTS = 5;

    static public int PQSL_GAPRESULTS_RECORDID = 0;

    static public int PQSL_GAPRESULTS_RECORDNOMINA = 1;

    static public int PQSL_GAPRESULTS_RECORCODTITO = 2;

    static public int PQSL_GAPRESULTS_RECODESCTITO = 3;

    static public int PQSL_GAPRESULTS_RECOIDTITFOR = 4;

    static public int PQSL_GAPRESULTS_RECOIDTITAGG = 5;

    static public int PQSL_GAPRESULTS_RECORDLAVORA = 6;

    static public int PQSL_GAPRESULTS_RECTIPTITFOR = 7;

    static public int PQSL_GAPRESULTS_RECORGAPSTAT = 8;

    static public int PQSL_GAPRESULTS_RECOEXPIDATE = 9;

    static public int PQSL_GAPRESULTS_RECORDHOURS = 10;

    static public int PQSL_GAPRESULTS_RECOPROGHOUR = 11;

    static public int PQSL_GAPRESULTS_RECNEXDATFOR = 12;

    static public int PQSL_GAPRESULTS_RECLASDATFOR = 13;

    static public int PQSL_GAPRESULTS_RECORIDEMPLO = 14;

    static public int PQSL_GAPRESULTS_RECDESTIPPER = 15;

    /**
     * Query index 6, the highest PQRY_ value, with four columns numbered 0 to 3.
     */
    static public int PQRY_FORMAZCREATO = 6;

    static public int PQSL_FORMAZCREATO_EVENTODATE = 0;

    static public int PQSL_FORMAZCREATO_TITOLOFORMAZ = 1;

    static public int PQSL_FORMAZCREATO_TIPOLOEVENTO = 2;

    static public int PQSL_FORMAZCREATO_AMBITOEVENTO = 3;
}
