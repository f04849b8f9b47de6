// Stand-in for the Ariver mini-program container SDK (closed): prepares (fetches, checks) an app's package
// before it starts.
package com.alibaba.ariver.resource.api.prepare;

public interface PrepareController {
}
