/*
 * Holds one message found in the XML document as three mutable strings: text, level and type, each
 * null until set.
 */
package it.zenviro.loocup.connector;

/**
 * Messaggio rilevato nel documento XML: testo, livello e tipo.
 *
 */
public class SmeUpMessage {

    /**
     * Text of the message, taken from the Testo attribute in the tests.
     */
    private String message;

    /**
     * Level, kept as a string such as "10".
     */
    private String livello;

    /**
     * Type, taken from the Tipo attribute.
     */
    private String tipo;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLivello() {
        return livello;
    }

    public void setLivello(String livello) {
        this.livello = livello;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

}
