package server;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The older app's password recovery of a legal account by its security question (zhengwuwang
 * controller_legal ForgetPwdCheckQuestionController; JSON bodies, answers {success, resultCode,
 * errorDetail, data}):
 * - app_api/user/doCheckAnswer {answer, account}: the answer to the organisation's one question
 *   (the "question" of its seed in portal-data.json, by credit code): data is the token the new
 *   password is sent with; a wrong answer, or an account without a question, gets resultCode 1.
 */
final class LegalForgetPwdApi {

    private final PortalStore store;

    private LegalForgetPwdApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        LegalForgetPwdApi a = new LegalForgetPwdApi(server.store);
        server.route("app_api/user/doCheckAnswer", a::checkAnswer);
    }

    private Reply checkAnswer(Request r) {
        for (Object o : store.data.getJSONArray("legalUsers")) {
            JSONObject seed = (JSONObject) o;
            JSONObject question = seed.getJSONObject("question");
            if (question != null && seed.getString("loginname").equals(r.param("account"))) {
                return question.getString("answer").equals(r.param("answer"))
                        ? AccountApi.ok(UUID.randomUUID().toString().replace("-", ""))
                        : AccountApi.fail(1, "安全问题答案错误");
            }
        }
        return AccountApi.fail(1, "账号未设置安全问题");
    }
}
