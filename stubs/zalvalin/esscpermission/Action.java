// Stand-in for the runtime-permission library the card SDK bundles under zalvalin.esscpermission:
// the result callback.
package zalvalin.esscpermission;

public interface Action<T> {
    void onAction(T data);
}
