(function () {
    if (window.AlipayJSBridge) {
        return;
    }
    console.log("begin load AlipayJSBridge");
    // A call goes to the container as a console message: token + header + {func, param, clientId};
    // the container answers through AlipayJSBridge._invokeJS with the same clientId.
    var token = '{bridge_token}';
    var callbacks = {};
    var seq = 0;
    window.AlipayJSBridge = {
        call: function (func, param, callback) {
            if (typeof param === 'function') {
                callback = param;
                param = {};
            }
            var clientId = new Date().getTime() + '_' + (++seq);
            if (typeof callback === 'function') {
                callbacks[clientId] = callback;
            }
            console.log(token + 'h5container.message: '
                + JSON.stringify({func: func, param: param || {}, clientId: clientId}));
        },
        _invokeJS: function (text) {
            var msg = JSON.parse(text);
            if (msg.msgType === 'callback') {
                var callback = callbacks[msg.clientId];
                if (!msg.keepCallback) {
                    delete callbacks[msg.clientId];
                }
                if (callback) {
                    callback(msg.param);
                }
            } else {
                var event = document.createEvent('Events');
                event.initEvent(msg.func, false, true);
                event.data = msg.param;
                document.dispatchEvent(event);
            }
        }
    };
    AlipayJSBridge.startupParams='{startupParams}';
    AlipayJSBridge.viewId = '{APVIEWID}';
    var ready = document.createEvent('Events');
    ready.initEvent('AlipayJSBridgeReady', false, false);
    document.dispatchEvent(ready);
})();
