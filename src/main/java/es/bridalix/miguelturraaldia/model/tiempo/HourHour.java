/*
 * Binds a JSON object with keys "hour1" to "hour25" for Gson, one Hour field per key, and gives
 * each slot a getter, a void setter and a chaining with-method. Gson fills the fields directly by
 * reflection rather than through the setters, and any slot whose key is missing stays null. The
 * with-methods change this same instance and return it, which suits building objects in code.
 */
package es.bridalix.miguelturraaldia.model.tiempo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson creates instances through the implicit no-argument one
 * before filling the fields. Because equals and hashCode are not overridden, two objects parsed
 * from identical JSON are still unequal.
 */
public class HourHour {

    @SerializedName("hour1")
    @Expose
    private Hour hour1;
    /**
     * The slots are separate fields rather than an array or list, so code that walks every hour
     * has to call all 25 getters in turn, and adding a slot means a new field, a new key and three
     * new methods.
     */
    @SerializedName("hour2")
    @Expose
    private Hour hour2;
    @SerializedName("hour3")
    @Expose
    private Hour hour3;
    @SerializedName("hour4")
    @Expose
    private Hour hour4;
    @SerializedName("hour5")
    @Expose
    private Hour hour5;
    @SerializedName("hour6")
    @Expose
    private Hour hour6;
    @SerializedName("hour7")
    @Expose
    private Hour hour7;
    @SerializedName("hour8")
    @Expose
    private Hour hour8;
    @SerializedName("hour9")
    @Expose
    private Hour hour9;
    @SerializedName("hour10")
    @Expose
    private Hour hour10;
    @SerializedName("hour11")
    @Expose
    private Hour hour11;
    @SerializedName("hour12")
    @Expose
    private Hour hour12;
    @SerializedName("hour13")
    @Expose
    private Hour hour13;
    @SerializedName("hour14")
    @Expose
    private Hour hour14;
    @SerializedName("hour15")
    @Expose
    private Hour hour15;
    @SerializedName("hour16")
    @Expose
    private Hour hour16;
    @SerializedName("hour17")
    @Expose
    private Hour hour17;
    @SerializedName("hour18")
    @Expose
    private Hour hour18;
    @SerializedName("hour19")
    @Expose
    private Hour hour19;
    @SerializedName("hour20")
    @Expose
    private Hour hour20;
    @SerializedName("hour21")
    @Expose
    private Hour hour21;
    @SerializedName("hour22")
    @Expose
    private Hour hour22;
    @SerializedName("hour23")
    @Expose
    private Hour hour23;
    @SerializedName("hour24")
    @Expose
    private Hour hour24;
    /**
     * This is the last slot: an "hour26" key in the input has no matching field, so Gson drops it
     * during parsing.
     */
    @SerializedName("hour25")
    @Expose
    private Hour hour25;

    /**
     *
     * @return
     *     The hour1
     */
    public Hour getHour1() {
        // Returns null when the input lacked "hour1"; for example, parsing {"hour2":{}} gives
        // getHour1() == null while getHour2() returns an Hour instance.
        return hour1;
    }

    /**
     *
     * @param hour1
     *     The hour1
     */
    public void setHour1(Hour hour1) {
        // Gson never calls this method while parsing, so a check or side effect added here would
        // not apply to parsed data.
        this.hour1 = hour1;
    }

    /**
     * Writes the field and returns this, so new HourHour().withHour1(a).withHour2(b) gives one
     * object with both slots set, not a copy.
     */
    public HourHour withHour1(Hour hour1) {
        this.hour1 = hour1;
        return this;
    }

    /**
     *
     * @return
     *     The hour2
     */
    public Hour getHour2() {
        // Gson skips null fields when writing unless it is built with serializeNulls, so an object
        // with only hour1 and hour2 set serializes to just those two keys.
        return hour2;
    }

    /**
     *
     * @param hour2
     *     The hour2
     */
    public void setHour2(Hour hour2) {
        this.hour2 = hour2;
    }

    public HourHour withHour2(Hour hour2) {
        this.hour2 = hour2;
        return this;
    }

    /**
     *
     * @return
     *     The hour3
     */
    public Hour getHour3() {
        // Returns the stored reference, not a copy, so changes made through the returned Hour are
        // also visible through this object.
        return hour3;
    }

    /**
     *
     * @param hour3
     *     The hour3
     */
    public void setHour3(Hour hour3) {
        this.hour3 = hour3;
    }

    public HourHour withHour3(Hour hour3) {
        this.hour3 = hour3;
        return this;
    }

    /**
     *
     * @return
     *     The hour4
     */
    public Hour getHour4() {
        return hour4;
    }

    /**
     *
     * @param hour4
     *     The hour4
     */
    public void setHour4(Hour hour4) {
        // Passing null clears the slot, and by default a later serialization then leaves "hour4"
        // out.
        this.hour4 = hour4;
    }

    public HourHour withHour4(Hour hour4) {
        this.hour4 = hour4;
        return this;
    }

    /**
     *
     * @return
     *     The hour5
     */
    public Hour getHour5() {
        return hour5;
    }

    /**
     *
     * @param hour5
     *     The hour5
     */
    public void setHour5(Hour hour5) {
        this.hour5 = hour5;
    }

    public HourHour withHour5(Hour hour5) {
        this.hour5 = hour5;
        return this;
    }

    /**
     *
     * @return
     *     The hour6
     */
    public Hour getHour6() {
        return hour6;
    }

    /**
     *
     * @param hour6
     *     The hour6
     */
    public void setHour6(Hour hour6) {
        this.hour6 = hour6;
    }

    public HourHour withHour6(Hour hour6) {
        this.hour6 = hour6;
        return this;
    }

    /**
     *
     * @return
     *     The hour7
     */
    public Hour getHour7() {
        return hour7;
    }

    /**
     *
     * @param hour7
     *     The hour7
     */
    public void setHour7(Hour hour7) {
        this.hour7 = hour7;
    }

    public HourHour withHour7(Hour hour7) {
        this.hour7 = hour7;
        return this;
    }

    /**
     *
     * @return
     *     The hour8
     */
    public Hour getHour8() {
        return hour8;
    }

    /**
     *
     * @param hour8
     *     The hour8
     */
    public void setHour8(Hour hour8) {
        this.hour8 = hour8;
    }

    public HourHour withHour8(Hour hour8) {
        this.hour8 = hour8;
        return this;
    }

    /**
     *
     * @return
     *     The hour9
     */
    public Hour getHour9() {
        return hour9;
    }

    /**
     *
     * @param hour9
     *     The hour9
     */
    public void setHour9(Hour hour9) {
        this.hour9 = hour9;
    }

    public HourHour withHour9(Hour hour9) {
        this.hour9 = hour9;
        return this;
    }

    /**
     *
     * @return
     *     The hour10
     */
    public Hour getHour10() {
        // Key numbers carry no leading zero ("hour9", "hour10"), so keys built as "hour" + n match
        // these names for n from 1 to 25.
        return hour10;
    }

    /**
     *
     * @param hour10
     *     The hour10
     */
    public void setHour10(Hour hour10) {
        this.hour10 = hour10;
    }

    /**
     * Styles can be mixed because with-methods return HourHour while setters return void: a chain
     * can continue with another with-method but ends at a setter.
     */
    public HourHour withHour10(Hour hour10) {
        this.hour10 = hour10;
        return this;
    }

    /**
     *
     * @return
     *     The hour11
     */
    public Hour getHour11() {
        return hour11;
    }

    /**
     *
     * @param hour11
     *     The hour11
     */
    public void setHour11(Hour hour11) {
        this.hour11 = hour11;
    }

    public HourHour withHour11(Hour hour11) {
        this.hour11 = hour11;
        return this;
    }

    /**
     *
     * @return
     *     The hour12
     */
    public Hour getHour12() {
        return hour12;
    }

    /**
     *
     * @param hour12
     *     The hour12
     */
    public void setHour12(Hour hour12) {
        this.hour12 = hour12;
    }

    public HourHour withHour12(Hour hour12) {
        this.hour12 = hour12;
        return this;
    }

    /**
     *
     * @return
     *     The hour13
     */
    public Hour getHour13() {
        return hour13;
    }

    /**
     *
     * @param hour13
     *     The hour13
     */
    public void setHour13(Hour hour13) {
        this.hour13 = hour13;
    }

    public HourHour withHour13(Hour hour13) {
        this.hour13 = hour13;
        return this;
    }

    /**
     *
     * @return
     *     The hour14
     */
    public Hour getHour14() {
        return hour14;
    }

    /**
     *
     * @param hour14
     *     The hour14
     */
    public void setHour14(Hour hour14) {
        this.hour14 = hour14;
    }

    public HourHour withHour14(Hour hour14) {
        this.hour14 = hour14;
        return this;
    }

    /**
     *
     * @return
     *     The hour15
     */
    public Hour getHour15() {
        // Getters create nothing lazily, so a missing slot stays null on every call and callers
        // have to check before using the result.
        return hour15;
    }

    /**
     *
     * @param hour15
     *     The hour15
     */
    public void setHour15(Hour hour15) {
        this.hour15 = hour15;
    }

    public HourHour withHour15(Hour hour15) {
        this.hour15 = hour15;
        return this;
    }

    /**
     *
     * @return
     *     The hour16
     */
    public Hour getHour16() {
        return hour16;
    }

    /**
     *
     * @param hour16
     *     The hour16
     */
    public void setHour16(Hour hour16) {
        this.hour16 = hour16;
    }

    public HourHour withHour16(Hour hour16) {
        this.hour16 = hour16;
        return this;
    }

    /**
     *
     * @return
     *     The hour17
     */
    public Hour getHour17() {
        return hour17;
    }

    /**
     *
     * @param hour17
     *     The hour17
     */
    public void setHour17(Hour hour17) {
        this.hour17 = hour17;
    }

    public HourHour withHour17(Hour hour17) {
        this.hour17 = hour17;
        return this;
    }

    /**
     *
     * @return
     *     The hour18
     */
    public Hour getHour18() {
        return hour18;
    }

    /**
     *
     * @param hour18
     *     The hour18
     */
    public void setHour18(Hour hour18) {
        this.hour18 = hour18;
    }

    public HourHour withHour18(Hour hour18) {
        this.hour18 = hour18;
        return this;
    }

    /**
     *
     * @return
     *     The hour19
     */
    public Hour getHour19() {
        return hour19;
    }

    /**
     *
     * @param hour19
     *     The hour19
     */
    public void setHour19(Hour hour19) {
        this.hour19 = hour19;
    }

    public HourHour withHour19(Hour hour19) {
        // The argument is stored as given, null included, so a chain can also clear slots:
        // withHour19(null) removes the value and still returns this.
        this.hour19 = hour19;
        return this;
    }

    /**
     *
     * @return
     *     The hour20
     */
    public Hour getHour20() {
        return hour20;
    }

    /**
     *
     * @param hour20
     *     The hour20
     */
    public void setHour20(Hour hour20) {
        this.hour20 = hour20;
    }

    public HourHour withHour20(Hour hour20) {
        this.hour20 = hour20;
        return this;
    }

    /**
     *
     * @return
     *     The hour21
     */
    public Hour getHour21() {
        return hour21;
    }

    /**
     *
     * @param hour21
     *     The hour21
     */
    public void setHour21(Hour hour21) {
        this.hour21 = hour21;
    }

    public HourHour withHour21(Hour hour21) {
        this.hour21 = hour21;
        return this;
    }

    /**
     *
     * @return
     *     The hour22
     */
    public Hour getHour22() {
        return hour22;
    }

    /**
     *
     * @param hour22
     *     The hour22
     */
    public void setHour22(Hour hour22) {
        this.hour22 = hour22;
    }

    public HourHour withHour22(Hour hour22) {
        this.hour22 = hour22;
        return this;
    }

    /**
     *
     * @return
     *     The hour23
     */
    public Hour getHour23() {
        return hour23;
    }

    /**
     *
     * @param hour23
     *     The hour23
     */
    public void setHour23(Hour hour23) {
        // Setters and with-methods touch only their own slot, so setting hour23 leaves the other
        // 24 fields as they were.
        this.hour23 = hour23;
    }

    public HourHour withHour23(Hour hour23) {
        this.hour23 = hour23;
        return this;
    }

    /**
     *
     * @return
     *     The hour24
     */
    public Hour getHour24() {
        return hour24;
    }

    /**
     *
     * @param hour24
     *     The hour24
     */
    public void setHour24(Hour hour24) {
        this.hour24 = hour24;
    }

    public HourHour withHour24(Hour hour24) {
        this.hour24 = hour24;
        return this;
    }

    /**
     *
     * @return
     *     The hour25
     */
    public Hour getHour25() {
        // Nothing here checks the Hour values or how they relate to one another, so whatever Gson
        // built for "hour25" is returned as is.
        return hour25;
    }

    /**
     *
     * @param hour25
     *     The hour25
     */
    public void setHour25(Hour hour25) {
        this.hour25 = hour25;
    }

    /**
     * When a chain sets the same slot twice the later call wins; for example,
     * withHour25(a).withHour25(b) leaves b in hour25.
     */
    public HourHour withHour25(Hour hour25) {
        this.hour25 = hour25;
        return this;
    }

}
