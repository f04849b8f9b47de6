// Stand-in for the Ariver mini-program container SDK (closed): told how an app's package preparation ends.
package com.alibaba.ariver.resource.api.prepare;

public interface PrepareCallback {
}
