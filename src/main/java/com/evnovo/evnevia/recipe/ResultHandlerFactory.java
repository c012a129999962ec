package com.evnovo.evnevia.recipe;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;

/**
 * Parses a decoded barcode with {@link ResultParser} and wraps it in a
 * {@link ProductResultHandler}.
 */
public final class ResultHandlerFactory {

	/**
	 * Only static methods are used; no instances are created.
	 */
	private ResultHandlerFactory() {
	}

	/**
	 * Every scan is wrapped as a product handler, whatever type the parser returns.
	 */
	public static ResultHandler makeResultHandler(com.google.zxing.Result rawResult) {
		ParsedResult result = parseResult(rawResult);
		return new ProductResultHandler(result, rawResult);
	}

	private static ParsedResult parseResult(com.google.zxing.Result rawResult) {
		return ResultParser.parseResult(rawResult);
	}
}
