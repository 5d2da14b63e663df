package es.bridalix.miguelturraaldia.model.noticias;

import com.fasterxml.jackson.annotation.JsonInclude;

/*
Descripcion: DTO para los elementos de un canal. Nada lee sus campos, así que ninguno se mapea.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ItemDTO {
}
