package ph.a;

import android.content.Context;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import ph.b.SafeCoreListen;
import ph.d.ResultHandle;

/**
 * Bridges a BridgeWebView page to native code. The listener and result handler are static, so
 * every instance and every page shares them.
 */
public class SafeCallHandler {
    private static ResultHandle resultHandle;
    private static SafeCoreListen safeCoreListen;

    public void callHandlerNative(final String data) {
        // Runs the proxy call on a fresh thread so the caller returns at once. Each call gets its
        // own thread, so two calls have no fixed order between them.
        new Thread() {
            @Override
            public void run() {
                SafeCallHandler.this.callHanderNativeProxy(data);
            }
        }.start();
    }

    /**
     * Passes the page's result to the shared static resultHandle, whichever instance receives it.
     */
    public void callHandlerNativeRusult(String s) {
        resultHandle.end(s);
    }

    public void callHandlerNativeCloseContainer(String s) {
        resultHandle.closeontainer(s);
    }

	/**
	 * Stores the listener, binds it to the WebView, then registers one named handler per page
	 * action. Calling it again replaces the listener for every instance.
	 */
	public static void jsInit(final Context context, final BridgeWebView webView, SafeCoreListen safeCoreListen) {
        // Must be set before the next line, which reads the static field. A null listener throws
        // there, before any handler is registered.
        SafeCallHandler.safeCoreListen = safeCoreListen;
        SafeCallHandler.safeCoreListen.setWebView(webView);
        webView.registerHandler("scanCode", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {

            }

        });
        webView.registerHandler("changePIN", new BridgeHandler() {
            // 修改密码
            @Override
            public void handler(final String data, final CallBackFunction function) {
                // Like most handlers below, this one moves work to a new thread so the bridge call
                // does not block. data and function are final so that thread can capture them.
                new Thread() {
                    public void run() {
                    }
                }.start();

            }

        });
        webView.registerHandler("UnblockPIN", new BridgeHandler() {
            // 释放密码

            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {

                    }
                }.start();

            }

        });
        webView.registerHandler("enumApps", new BridgeHandler() {
            // enumApps 枚举当前设备上的应用程序
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }
                }.start();
            }
        });
        webView.registerHandler("createApp", new BridgeHandler() {
            // createApp 创建应用程序

            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }

                }.start();
            }
        });
        webView.registerHandler("openApplication", new BridgeHandler() {
            // openApplication 打开应用程序
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }
                }.start();
            }
        });
        webView.registerHandler("closeApplication", new BridgeHandler() {
            // closeApplication 关闭应用程序
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {

                    }
                }.start();
            }
        });
        webView.registerHandler("createContainer", new BridgeHandler() {
            // createContainer 创建容器接口
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }
                }.start();
            }
        });
        webView.registerHandler("openContainer", new BridgeHandler() {
            // openContainer 打开容器接口

            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }
                }.start();
            }
        });
        webView.registerHandler("enumContainers", new BridgeHandler() {
            // enumContainers 枚举容器
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }
                }.start();
            }
        });
        webView.registerHandler("closeContainer", new BridgeHandler() {
            // closeContainer 关闭容器接口
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {

                    }

                }.start();
            }
        });
        webView.registerHandler("deleteContainer", new BridgeHandler() {
            // deleteContainer 删除容器接口
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }

                }.start();
            }
        });
        webView.registerHandler("genECCKeyPair", new BridgeHandler() {
            // 示例：回显页面传来的数据并截取前5个字符
            @Override
            public void handler(String data, CallBackFunction function) {
                String responseData = "这是html返回给java的数据:" + data;
                // The cut at 5 always falls inside the fixed prefix, so it cannot go out of range
                // whatever data holds. Null data is concatenated as "null" and does not throw.
                function.onCallBack(responseData + ",Java经过处理后截取了一部分：" + responseData.substring(0, 5));
            }
        });
        webView.registerHandler("exportSignPub", new BridgeHandler() {
            // exportSignPub 导出ＥＣＣ签名公钥
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }

                }.start();
            }

        });
        webView.registerHandler("genECCKeyPairs", new BridgeHandler() {
            // genECCKeyPairs生成签名密钥对
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }

                }.start();
            }
        });
        webView.registerHandler("exportSignPubs", new BridgeHandler() {
            // exportSignPubs 导出ＥＣＣ签名公钥
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {

                    }

                }.start();
            }
        });
        webView.registerHandler("extECCEncryp", new BridgeHandler() {
            // extECCEncryp ECC加密
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {

                    }
                }.start();
            }
        });
        webView.registerHandler("dextECCDecrypt", new BridgeHandler() {
            // dextECCDecrypt 对加密文件进行解码

            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }

                }.start();
            }
        });
        webView.registerHandler("signData", new BridgeHandler() {
            // signData 数字签名接口

            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }
                }.start();
            }
        });
        webView.registerHandler("verifySign", new BridgeHandler() {
            // verifySign 验证数字签名

            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }

                }.start();
            }
        });

        webView.registerHandler("importCert", new BridgeHandler() {
            // 导入证书

            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }

                }.start();
            }
        });
        webView.registerHandler("exportCert", new BridgeHandler() {
            // 导出证书

            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {

                    }
                }.start();
            }
        });
        webView.registerHandler("readFile", new BridgeHandler() {
            // 读文件接口

            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }

                }.start();
            }
        });
        // writeFile is registered from a separate thread, so it may not be registered yet when
        // jsInit returns. A page that calls it straight away can reach the bridge before the
        // handler exists.
        new Thread() {
            public void run() {
                webView.registerHandler("writeFile", new BridgeHandler() {
                    // 写文件接口

                    @Override
                    public void handler(final String data, final CallBackFunction function) {
                        new Thread() {
                            public void run() {

                            }
                        }.start();
                    }
                });
            }
        }.start();

        webView.registerHandler("deviceUUID", new BridgeHandler() {
            // 获取设备唯一码
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }

                }.start();
            }
        });
        webView.registerHandler("readFace", new BridgeHandler() {
            // 人脸识别接口

            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }

                }.start();
            }
        });
    }

    /**
     * Throws any Throwable, checked or not, without declaring it, because the cast to T is erased
     * at run time. The return type lets a caller write "throw rethrow(e)" so the compiler sees the
     * path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
