/*
 * One link in a list of processors. Each link either handles an AuthContext or passes it on, and
 * appendProcesser builds the list. process asks canProcess and, when allowed, stores the context
 * and runs doProcess. When the result is false, the context goes to the next processor. The
 * processor where the walk stops sets PROCESS_END, and cancel walks the whole list.
 */
package com.alibaba.security.biometrics;

/**
 * 执行器
 *
 * @see AuthContext
 */
public abstract class Processor {
    protected Processor nextProcessor;
    /**
     * With the default UNKNOWN, the base canProcess rejects every context until setAuthType is
     * called.
     */
    protected AuthContext.AuthType authType = AuthContext.AuthType.UNKNOWN;
    /**
     * The context is stored only when canProcess passed, and cancel relies on it.
     */
    protected AuthContext authContext;

    /**
     * 获取授权类型
     *
     * @return 授权类型
     */
    public AuthContext.AuthType getAuthType() {
        return authType;
    }

    /**
     * 设置授权类型
     *
     * @param authType 授权类型
     */
    public void setAuthType(AuthContext.AuthType authType) {
        this.authType = authType;
    }

    public Processor getNextProcessor() {
        return nextProcessor;
    }

    public void setNextProcesser(Processor nextProcessor) {
        this.nextProcessor = nextProcessor;
    }

    public AuthContext getAuthContext() {
        return authContext;
    }

    public void setAuthContext(AuthContext authContext) {
        this.authContext = authContext;
    }

    /**
     * 将处理器追加到处理链末尾
     */
    public void appendProcesser(Processor nextProcessor) {
        // A null argument is ignored. Otherwise the list is walked from this processor to its
        // tail, and the new processor is linked there.
        if (nextProcessor != null) {
            Processor processor = this;
            while (processor.nextProcessor != null) {
                processor = processor.nextProcessor;
            }
            processor.nextProcessor = nextProcessor;
        }
    }

    /**
     * 当前处理器可以处理时调用，返回值表示是否处理成功
     */
    protected abstract boolean doProcess(AuthContext context);

    /**
     * 判断当前处理器是否可以处理
     */
    protected boolean canProcess(AuthContext context) {
        // UNKNOWN never matches, even when the context's type is also UNKNOWN.
        if (getAuthType() == AuthContext.AuthType.UNKNOWN)
            return false;
        return (getAuthType() == context.getAuthType());
    }

    /**
     * 内部自己调用进行处理
     */
    public boolean process(AuthContext context) {
        boolean result = false;
        if (canProcess(context)) {
            context.setAutheState(AuthContext.AuthState.PROCESSING);
            setAuthContext(context);
            result = doProcess(context);
        }
        // A false result moves on, whether the processor declined or failed. If A declines and B
        // returns true, B sets PROCESS_END and A returns B's true unchanged.
        if (!result && getNextProcessor() != null) {
            return getNextProcessor().process(context);
        }
        context.setAutheState(AuthContext.AuthState.PROCESS_END);
        return result;
    }

    /**
     * Every processor down the chain is reached, whether or not it handled the request.
     */
    protected void cancel() {
        // 未参与处理的处理器（如链头）没有上下文
        if (getAuthContext() != null) {
            getAuthContext().setAutheState(AuthContext.AuthState.CANCELED);
        }
        if (getNextProcessor() != null) {
            getNextProcessor().cancel();
        }
    }
}
