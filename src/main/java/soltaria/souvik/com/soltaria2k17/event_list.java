/*
 * Holds one event card's name, description, two contact strings and cover image for the list that
 * event builds; plain getters and setters read and replace each field.
 */
package soltaria.souvik.com.soltaria2k17;

public class event_list {

    private String name ;
    private String details ;
    /**
     * Third constructor argument; event passes a person's name here or an empty string.
     */
    private String ordinator;
    /**
     * A phone number kept as text, including its spaces and + prefix, in event's entries.
     */
    private String numb;
    /**
     * A drawable resource id passed by event; it is 0 when the object is built with the
     * no-argument constructor.
     */
    private int thumbnail ;

    /**
     * Leaves every string null and thumbnail 0 until the setters are called.
     */
    public event_list() {
    }

    public event_list(String name, String details, String ordinator, String numb, int thumbnail) {
        this.name = name;
        this.details=details;
        this.ordinator=ordinator;
        this.numb=numb;
        this.thumbnail = thumbnail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetails(){
        return details;
    }

    public void setDetails(String details){
        this.details=details;
    }

    public String getOrdinator(){
        return ordinator;
    }

    public void setOrdinator(String ordinator){
        this.ordinator=ordinator;
    }

    public String getNumb(){
        return numb;
    }

    public void setNumb(String numb){
        this.numb=numb;
    }

    public int getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(int thumbnail) {
        this.thumbnail = thumbnail;
    }

}
