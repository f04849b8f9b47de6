// Stand-in for the edge security SDK's update result message (EdgePBService.updateData); no file
// sets or reads its fields.
package com.alipay.edge.rpc.gen;

import com.squareup.wire.Message;

public final class EdgeResult extends Message {
}
