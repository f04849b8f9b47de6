// Stand-in for the Ariver mini-program container SDK (closed): the marker of an extension (point) interface.
package com.alibaba.ariver.kernel.api.extension;

public interface Extension {
}
