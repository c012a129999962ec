// Stand-in for the Xiaomi app store update SDK (com.xiaomi.market.sdk; not served): the details
// of an update, which a check here never finds.
package com.xiaomi.market.sdk;

public class UpdateResponse {
}
