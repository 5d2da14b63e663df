/*
 * Binds a guid JSON object for Jackson. The keys "@isPermaLink" and "#text" map to two string
 * fields. Any other key lands in additionalProperties through the any-setter and is written back
 * by the any-getter.
 */
package es.bridalix.miguelturraaldia.model.noticias;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/*
Descripcion: DTO para el atributo Guid
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "@isPermaLink",
    "#text"
})
public class GuidDTO {

    // This key needs an explicit @JsonProperty because "@" cannot appear in a Java identifier; the
    // flag is kept as a String, so no boolean conversion happens here.
    @JsonProperty("@isPermaLink")
    private String isPermaLink;
    @JsonProperty("#text")
    private String text;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("@isPermaLink")
    public String getIsPermaLink() {
        return isPermaLink;
    }

    @JsonProperty("@isPermaLink")
    public void setIsPermaLink(String isPermaLink) {
        this.isPermaLink = isPermaLink;
    }

    @JsonProperty("#text")
    public String getText() {
        return text;
    }

    @JsonProperty("#text")
    public void setText(String text) {
        this.text = text;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
