/*
 * Holds one day's forecast as Gson fills it from the weather JSON; the annotations map the
 * snake_case keys to the fields, and the getters hand the values back unchanged.
 */
package es.bridalix.miguelturraaldia.model.tiempo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one forecast day (day1 to day7). A key missing from the JSON leaves its field null.
 */
public class Day {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("text")
    @Expose
    private String text;
    /**
     * The numbers are boxed Integers, so a missing key stays null rather than 0, and unboxing a
     * getter's result into an int would then throw NullPointerException.
     */
    @SerializedName("temperature_min")
    @Expose
    private Integer temperatureMin;
    @SerializedName("temperature_max")
    @Expose
    private Integer temperatureMax;
    @SerializedName("humidity")
    @Expose
    private Integer humidity;
    @SerializedName("wind")
    @Expose
    private Integer wind;
    @SerializedName("wind_direction")
    @Expose
    private String windDirection;
    @SerializedName("icon_wind")
    @Expose
    private String iconWind;
    @SerializedName("moonrise")
    @Expose
    private String moonrise;
    @SerializedName("moonset")
    @Expose
    private String moonset;
    @SerializedName("moon_phases_icon")
    @Expose
    private String moonPhasesIcon;

    /**
     * Returns the date text exactly as the JSON wrote it; nothing is parsed here.
     */
    public String getDate() {
        return date;
    }

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public Integer getTemperatureMin() {
        return temperatureMin;
    }

    public Integer getTemperatureMax() {
        return temperatureMax;
    }

    public Integer getHumidity() {
        return humidity;
    }

    public Integer getWind() {
        return wind;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public String getIconWind() {
        return iconWind;
    }

    public String getMoonrise() {
        return moonrise;
    }

    public String getMoonset() {
        return moonset;
    }

    public String getMoonPhasesIcon() {
        return moonPhasesIcon;
    }
}
