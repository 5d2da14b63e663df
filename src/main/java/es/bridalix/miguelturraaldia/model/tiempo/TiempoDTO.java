package es.bridalix.miguelturraaldia.model.tiempo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TiempoDTO {

    /**
     * SerializedName fixes the JSON key whatever the field is called. Expose only has an effect
     * when the Gson instance is built to exclude fields without it; in that case every field here
     * is still both read and written.
     */
    @SerializedName("copyright")
    @Expose
    private String copyright;
    @SerializedName("use")
    @Expose
    private String use;
    @SerializedName("information")
    @Expose
    private Information information;
    @SerializedName("web")
    @Expose
    private String web;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("locality")
    @Expose
    private Locality locality;
    /**
     * The JSON carries one key per day, so each day maps to its own field. Code that walks the
     * days must call getDay1 to getDay7 in turn, and any of them is null when its key is absent.
     */
    @SerializedName("day1")
    @Expose
    private Day day1;
    @SerializedName("day2")
    @Expose
    private Day day2;
    @SerializedName("day3")
    @Expose
    private Day day3;
    @SerializedName("day4")
    @Expose
    private Day day4;
    @SerializedName("day5")
    @Expose
    private Day day5;
    @SerializedName("day6")
    @Expose
    private Day day6;
    @SerializedName("day7")
    @Expose
    private Day day7;
    /**
     * The JSON key hour_hour differs from the camelCase field name, so SerializedName is what
     * links the two.
     */
    @SerializedName("hour_hour")
    @Expose
    private HourHour hourHour;

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    /**
     * With-methods change this instance and return it. So new
     * TiempoDTO().withCopyright(a).withUse(b) sets both fields on one object and makes no copy.
     */
    public TiempoDTO withCopyright(String copyright) {
        this.copyright = copyright;
        return this;
    }

    public String getUse() {
        return use;
    }

    public void setUse(String use) {
        this.use = use;
    }

    public TiempoDTO withUse(String use) {
        this.use = use;
        return this;
    }

    public Information getInformation() {
        return information;
    }

    public void setInformation(Information information) {
        this.information = information;
    }

    public TiempoDTO withInformation(Information information) {
        this.information = information;
        return this;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public TiempoDTO withWeb(String web) {
        this.web = web;
        return this;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public TiempoDTO withLanguage(String language) {
        this.language = language;
        return this;
    }

    public Locality getLocality() {
        return locality;
    }

    public void setLocality(Locality locality) {
        this.locality = locality;
    }

    public TiempoDTO withLocality(Locality locality) {
        this.locality = locality;
        return this;
    }

    public Day getDay1() {
        return day1;
    }

    public void setDay1(Day day1) {
        this.day1 = day1;
    }

    public TiempoDTO withDay1(Day day1) {
        this.day1 = day1;
        return this;
    }

    public Day getDay2() {
        return day2;
    }

    public void setDay2(Day day2) {
        this.day2 = day2;
    }

    public TiempoDTO withDay2(Day day2) {
        this.day2 = day2;
        return this;
    }

    public Day getDay3() {
        return day3;
    }

    public void setDay3(Day day3) {
        this.day3 = day3;
    }

    public TiempoDTO withDay3(Day day3) {
        this.day3 = day3;
        return this;
    }

    public Day getDay4() {
        return day4;
    }

    public void setDay4(Day day4) {
        this.day4 = day4;
    }

    public TiempoDTO withDay4(Day day4) {
        this.day4 = day4;
        return this;
    }

    public Day getDay5() {
        return day5;
    }

    public void setDay5(Day day5) {
        this.day5 = day5;
    }

    public TiempoDTO withDay5(Day day5) {
        this.day5 = day5;
        return this;
    }

    public Day getDay6() {
        return day6;
    }

    public void setDay6(Day day6) {
        this.day6 = day6;
    }

    public TiempoDTO withDay6(Day day6) {
        this.day6 = day6;
        return this;
    }

    public Day getDay7() {
        return day7;
    }

    public void setDay7(Day day7) {
        this.day7 = day7;
    }

    public TiempoDTO withDay7(Day day7) {
        this.day7 = day7;
        return this;
    }

    public HourHour getHourHour() {
        return hourHour;
    }

    public void setHourHour(HourHour hourHour) {
        this.hourHour = hourHour;
    }

    public TiempoDTO withHourHour(HourHour hourHour) {
        this.hourHour = hourHour;
        return this;
    }

}
