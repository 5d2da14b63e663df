/*
 * Binds a locality JSON object for Gson to five string fields, with @SerializedName mapping
 * snake_case keys such as "url_hourly_forecast" onto camelCase fields. Each field has a getter, a
 * void setter and a with-method that sets it and returns this for chaining. Gson writes the fields
 * directly, so missing keys leave nulls and the setters do not run during parsing.
 */
package es.bridalix.miguelturraaldia.model.tiempo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Locality {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The key keeps its digits and underscores exactly, so renaming the field must leave this
     * annotation untouched or the value stops being read.
     */
    @SerializedName("url_weather_forecast_15_days")
    @Expose
    private String urlWeatherForecast15Days;
    @SerializedName("url_hourly_forecast")
    @Expose
    private String urlHourlyForecast;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("url_country")
    @Expose
    private String urlCountry;

    /**
     * @return The name
     */
    public String getName() {
        // Returns null when the input lacks "name", because nothing here substitutes a default.
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * The same instance comes back, so new Locality().withName(n).withCountry(c) fills two fields
     * of one object.
     */
    public Locality withName(String name) {
        this.name = name;
        return this;
    }

    /**
     * @return The urlWeatherForecast15Days
     */
    public String getUrlWeatherForecast15Days() {
        return urlWeatherForecast15Days;
    }

    /**
     * @param urlWeatherForecast15Days The url_weather_forecast_15_days
     */
    public void setUrlWeatherForecast15Days(String urlWeatherForecast15Days) {
        this.urlWeatherForecast15Days = urlWeatherForecast15Days;
    }

    public Locality withUrlWeatherForecast15Days(String urlWeatherForecast15Days) {
        this.urlWeatherForecast15Days = urlWeatherForecast15Days;
        return this;
    }

    /**
     * @return The urlHourlyForecast
     */
    public String getUrlHourlyForecast() {
        return urlHourlyForecast;
    }

    /**
     * @param urlHourlyForecast The url_hourly_forecast
     */
    public void setUrlHourlyForecast(String urlHourlyForecast) {
        this.urlHourlyForecast = urlHourlyForecast;
    }

    public Locality withUrlHourlyForecast(String urlHourlyForecast) {
        this.urlHourlyForecast = urlHourlyForecast;
        return this;
    }

    /**
     * @return The country
     */
    public String getCountry() {
        return country;
    }

    /**
     * @param country The country
     */
    public void setCountry(String country) {
        this.country = country;
    }

    public Locality withCountry(String country) {
        this.country = country;
        return this;
    }

    /**
     * @return The urlCountry
     */
    public String getUrlCountry() {
        return urlCountry;
    }

    /**
     * @param urlCountry The url_country
     */
    public void setUrlCountry(String urlCountry) {
        this.urlCountry = urlCountry;
    }

    /**
     * Like the other with-methods, this stores null as given, and in a chain that sets a field
     * twice the later value wins.
     */
    public Locality withUrlCountry(String urlCountry) {
        this.urlCountry = urlCountry;
        return this;
    }

}
