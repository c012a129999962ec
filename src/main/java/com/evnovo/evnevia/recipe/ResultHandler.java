/*
 * Pairs a barcode's raw decode result with its parsed form, both fixed at construction; concrete
 * subclasses supply the title shown for that result.
 */
package com.evnovo.evnevia.recipe;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

/**
 * A decoded barcode, parsed, with the title to show for it.
 */
public abstract class ResultHandler {

    private final ParsedResult result;
    private final Result rawResult;

    /**
     * Package-private, so only subclasses declared in this package can call it.
     */
    ResultHandler(ParsedResult result, Result rawResult) {
        this.result = result;
        this.rawResult = rawResult;
    }

    public ParsedResult getResult() {
        return result;
    }

    public Result getRawResult() {
        return rawResult;
    }

    public abstract int getDisplayTitle();
}
