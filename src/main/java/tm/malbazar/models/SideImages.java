/*
 * Holds six Strings in three groups (left side, right side and detail_fade), each with a _tm and a
 * _ru variant. The constructor sets all six at once. No method picks a variant by locale or checks
 * that a pair is complete.
 */
package tm.malbazar.models;

public class SideImages {

    private String leftside_tm;
    private String leftside_ru;
    private String rightside_tm;
    private String rightside_ru;
    private String detail_fade_tm;
    private String detail_fade_ru;

    /**
     * Parameters give the _tm then the _ru value for each group, in the order left side, right
     * side, detail_fade. All six are Strings, so passing them in another order compiles and
     * silently mixes them up.
     */
    public SideImages(String leftside_tm, String leftside_ru, String rightside_tm, String rightside_ru,
                      String detail_fade_tm, String detail_fade_ru) {
        this.leftside_tm = leftside_tm;
        this.leftside_ru = leftside_ru;
        this.rightside_tm = rightside_tm;
        this.rightside_ru = rightside_ru;
        this.detail_fade_tm = detail_fade_tm;
        this.detail_fade_ru = detail_fade_ru;
    }

    /**
     * Getters return the values unchanged; a variant passed as null stays null.
     */
    public String getDetail_fade_ru() {
        return detail_fade_ru;
    }

    public String getDetail_fade_tm() {
        return detail_fade_tm;
    }

    public String getLeftside_ru() {
        return leftside_ru;
    }

    public String getLeftside_tm() {
        return leftside_tm;
    }

    public String getRightside_ru() {
        return rightside_ru;
    }

    public String getRightside_tm() {
        return rightside_tm;
    }

    public void setDetail_fade_ru(String detail_fade_ru) {
        this.detail_fade_ru = detail_fade_ru;
    }

    public void setDetail_fade_tm(String detail_fade_tm) {
        this.detail_fade_tm = detail_fade_tm;
    }

    public void setLeftside_ru(String leftside_ru) {
        this.leftside_ru = leftside_ru;
    }

    public void setLeftside_tm(String leftside_tm) {
        this.leftside_tm = leftside_tm;
    }

    public void setRightside_ru(String rightside_ru) {
        this.rightside_ru = rightside_ru;
    }

    public void setRightside_tm(String rightside_tm) {
        this.rightside_tm = rightside_tm;
    }
}
