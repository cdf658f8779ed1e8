/*
 * Unchecked exception whose message says why HotKnot is unavailable.
 */
package com.brivelio.fineossupportlibrary.hotknot;

public class HotKnotNotSupportedException extends RuntimeException {

    public HotKnotNotSupportedException(String message){
        super(message);
    }

}
