/*
 * Maps a JSON channel object for Jackson. Five named keys bind to typed fields, and any other key
 * goes through the any-setter into additionalProperties and is written back out by the any-getter.
 * On output, null fields are skipped and the named keys come first, in the listed order.
 */
package es.bridalix.miguelturraaldia.model.noticias;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
Descripcion: DTO para los canales
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "title",
    "link",
    "description",
    "language",
    "item"
})
public class ChannelDTO {

    // This field is typed as List<Object>, so each element keeps whatever JSON value type appears
    // under Jackson's untyped mapping, such as String, Number or Map.
    @JsonProperty("title")
    private List<Object> title = null;
    @JsonProperty("link")
    private List<String> link = null;
    @JsonProperty("description")
    private List<Object> description = null;
    @JsonProperty("language")
    private String language;
    @JsonProperty("item")
    private List<ItemDTO> item = null;
    // Each instance gets its own fresh HashMap, so unknown keys from one parse never show up in
    // another object.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("title")
    public List<Object> getTitle() {
        return title;
    }

    @JsonProperty("title")
    public void setTitle(List<Object> title) {
        this.title = title;
    }

    @JsonProperty("link")
    public List<String> getLink() {
        return link;
    }

    @JsonProperty("link")
    public void setLink(List<String> link) {
        this.link = link;
    }

    @JsonProperty("description")
    public List<Object> getDescription() {
        return description;
    }

    @JsonProperty("description")
    public void setDescription(List<Object> description) {
        this.description = description;
    }

    @JsonProperty("language")
    public String getLanguage() {
        return language;
    }

    @JsonProperty("language")
    public void setLanguage(String language) {
        this.language = language;
    }

    @JsonProperty("item")
    public List<ItemDTO> getItem() {
        return item;
    }

    @JsonProperty("item")
    public void setItem(List<ItemDTO> item) {
        this.item = item;
    }

    // Returns the live map, so entries a caller adds are serialized as extra top-level keys.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // A repeated unknown key overwrites the earlier value, because HashMap.put keeps only the last
    // one.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
