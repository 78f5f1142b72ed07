package cn.com.drabevia.eci.config.servlet.efs;

/**
 * Status codes carried inside the EciResponse body. Values other than 200 are application codes,
 * not the HTTP status of the reply.
 */
public enum ResponseCodeEnum {
    OK(200),
    ERROR_EXISTS(268),// file already exists
    ERROR_NOT_EXISTS(269),// file doesn't exist
    ERROR_NO_LOCATION(270),// Destination file location must be specified
    ERROR_READ(271),
    ERROR_WRITE(272),
    ERROR_DELETE(273),
    ERROR_CASE_VARIANT_EXISTS(275),// Not allowed to create case variants
    ERROR_WRONG_TYPE(276),// The requested operation cannot be performed
    ERROR_PARENT_READ_ONLY(277),
    ERROR_READ_ONLY(279),// tries to write to a file in a read-only file system
    ERROR_INTERNAL(566);

    ResponseCodeEnum(int err) {
        this.code = err;
    }

    private int code;

    /**
     * Returns null when no constant carries the given code.
     */
    public ResponseCodeEnum valueOf(int code) {
        for (ResponseCodeEnum v : values()) {
            if (code == v.code) {
                return v;
            }
        }
        return null;
    }

    public int value() {
        return code;
    }
}
