// Stand-in for the Ariver mini-program container SDK (closed): a permission a bridge extension asks for.
package com.alibaba.ariver.kernel.api.security;

public interface Permission {
}
