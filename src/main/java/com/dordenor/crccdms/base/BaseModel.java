/*
 * Serializable holder for a response's message text and numeric code.
 */
package com.dordenor.crccdms.base;

import java.io.Serializable;

public class BaseModel implements Serializable {
    public String message;
    public int code;
}
