package gov.valbenix.iam.exception;

/**
 * A refused call of the TACS client: a missing or malformed parameter, a failed request or a reply
 * the client cannot read. The message is the text shown to the caller (see Constants).
 */
public class TacsException extends Exception {

    private static final long serialVersionUID = 1L;

    public TacsException(String message) {
        super(message);
    }
}
