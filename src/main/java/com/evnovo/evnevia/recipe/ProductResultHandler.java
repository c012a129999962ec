/*
 * Wraps a ZXing parse of a product barcode; getProductIDFromResult yields the normalized ID for a
 * plain product code, the raw text for an expanded one, and an empty string for any other result
 * type.
 */
package com.evnovo.evnevia.recipe;

import com.evnovo.evnevia.R;
import com.google.zxing.client.result.ExpandedProductParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ProductParsedResult;

public final class ProductResultHandler extends ResultHandler {

	public ProductResultHandler(ParsedResult result, com.google.zxing.Result rawResult) {
		super(result, rawResult);
	}

	private static String getProductIDFromResult(ParsedResult result) {
		String productID;
		if (result instanceof ProductParsedResult) {
			productID = ((ProductParsedResult) result).getNormalizedProductID();
		} else if (result instanceof ExpandedProductParsedResult) {
			productID = ((ExpandedProductParsedResult) result).getRawText();
		} else {
			productID = "";
		}
		return productID;
	}

	@Override
	public int getDisplayTitle() {
		return R.string.result_product;
	}

}
