/*
 * Manual driver that sends sample queries and verifications through the data-client and
 * real-name-client singletons and prints each reply as JSON. test(env, testCase) picks a host,
 * calls TacsHttpClient.init to load credentials and set the agent URL, then dispatches on the case
 * number. Case 0 calls test recursively for cases 1 to 7, and each case catches its own exception.
 */
package gov.valbenix.iam.client;

import com.alibaba.fastjson.JSON;

import gov.valbenix.iam.data.client.TacsDataClient;
import gov.valbenix.iam.data.request.CorpCodeType;
import gov.valbenix.iam.data.request.EnterpriseRequest;
import gov.valbenix.iam.data.request.NaturalQueryRequest;
import gov.valbenix.iam.data.response.CorpResult;
import gov.valbenix.iam.data.response.EnterpriseQueryResult;
import gov.valbenix.iam.data.response.NaturalQueryResult;
import gov.valbenix.iam.data.response.SydwResult;
import gov.valbenix.iam.real.client.TacsRealClient;
import gov.valbenix.iam.real.request.NaturalRequest;
import gov.valbenix.iam.real.request.NaturalVerifyRequest;
import gov.valbenix.iam.real.response.EnterpriseResult;
import gov.valbenix.iam.real.response.NaturalVerifyResult;
import gov.valbenix.iam.real.response.RealResult;

import java.util.ArrayList;
import java.util.List;

public class Test {
    /**
     * Two base URLs for the agent service; test() uses the second only for the exact env string
     * "test".
     */
    private static String prod = "http://203.0.113.10:8050/tacs-agent-web";
    private static String test = "http://203.0.113.11:38050/tacs-agent-web";
    /**
     * Both client singletons are fetched once, when Test is loaded, before any init call in
     * test().
     */
    static TacsDataClient instance = TacsDataClient.getInstance();
    static TacsRealClient realInstance = TacsRealClient.getInstance();

    /**
     * 社团法人查询测试
     *
     * @throws Exception
     */
    public static void testFindSTCorp() throws Exception {
        String entName = "中国营养保健食品协会";
        // A social-organization lookup by entity name, selected through the entname code type.
        CorpResult result = instance.getCorpInfo(CorpCodeType.entname, entName);
        System.out.println("社团法人查询 = " + JSON.toJSONString(result));
    }

    /**
     * 工商法人查询测试
     *
     * @throws Exception
     */
    public static void testFindGSCorp() throws Exception {
        EnterpriseRequest request = new EnterpriseRequest();
        request.setEntName("上海熊猫互娱文化有限公司");
        request.setUniscId("9131011335099157XR");
        // The enterprise query sends both the company name and the unified social credit code.
        EnterpriseQueryResult result = instance.getEnterpriseInfo(request);
        System.out.println("企业法人查询 = " + JSON.toJSONString(result));
    }

    /**
     * 国家人口库信息查询 测试
     *
     * @throws Exception
     */
    public static void testFindPeople() throws Exception {
        // The population query takes a list so several people can go in one call; this batch holds
        // one entry.
        List<NaturalQueryRequest> requestList = new ArrayList<>();
        NaturalQueryRequest request = new NaturalQueryRequest();
        request.setCertNo("110101199001010011");
        request.setUserName("张三");
        requestList.add(request);
        NaturalQueryResult result = instance.getNaturalInfo(requestList);
        System.out.println("国家人口库信息查询 = " + JSON.toJSONString(result));
    }

    /**
     * 工商法人核验测试
     *
     * @throws Exception
     */
    public static void testVerifyCorp() throws Exception {
        EnterpriseRequest request = new EnterpriseRequest();
        request.setEntName("示例科技有限公司");
        request.setUniscId("91000000000000000X");
        // The first verification sends only name and credit code.
        EnterpriseResult result = realInstance.verifyEnterpriseInfo(request);
        System.out.println("企业法人核验 = " + JSON.toJSONString(result));

        // The same request object is reused, so the four-element call sends the two fields above
        // plus the person's name and ID number.
        request.setName("王五");
        request.setCertNo("110101199001010033");
        result = realInstance.verifyEnterpriseInfoWithFourEle(request);
        System.out.println("企业法人核验 = " + JSON.toJSONString(result));
    }

    /**
     * 国家人口库信息核验测试
     *
     * @throws Exception
     */
    public static void testVerifyPeople() throws Exception {
        List<NaturalVerifyRequest> requestList = new ArrayList<>();
        NaturalVerifyRequest request = new NaturalVerifyRequest();
        request.setCertNo("110101199001010011");
        request.setUserName("张三");
        requestList.add(request);

        // A second entry makes this a two-person batch verified in one call.
        NaturalVerifyRequest request1 = new NaturalVerifyRequest();
        request1.setCertNo("110101199001010022");
        request1.setUserName("李四");
        requestList.add(request1);
        NaturalVerifyResult result = realInstance.verifyNaturalInfo(requestList);
        System.out.println("人口库核验 = " + JSON.toJSONString(result));
    }

    /**
     * 事业单位法人查询
     *
     * @throws Exception
     */
    public static void testSydwCorp() throws Exception {
        // The public-institution query is keyed only by the unit's name.
        SydwResult result = instance.querySydwCorpInfo("哈尔滨工程大学");
        System.out.println("中编办法人查询" + JSON.toJSONString(result));
    }

    public static void testRealRs() throws Exception {
        NaturalRequest request = new NaturalRequest();
        request.setCertNo("110101199001010044");
        request.setUserName("赵六");
        // A two-element real-name check using ID number and name.
        RealResult result = realInstance.simpleTwoPatternRs(request);
        System.out.println("人社实名返回 = " + JSON.toJSONString(result));
    }

    /**
     * @param env      test/prod
     * @param testCase 1:社团法人查询|2:工商法人查询|3:中编办法人查询|4:工商法人核验|5:人口库查询|6:人口库核验|7:实名
     *                 0:全部测试
     */
    public static void test(String env, int testCase) {
        // Any env other than "test", including null, selects the production URL.
        String host = "test".equals(env) ? test : prod;

        // Directory used as the prefix for the credential file path that init reads.
        String baseDir = "/Users/demo/互联网+/zs/zj"; // 证书路径
        // init runs on every call, including each recursive call from case 0, so with case 0 the
        // credential file is read eight times.
        TacsHttpClient.init(baseDir,host);

        switch (testCase) {
            // The numbers follow the javadoc, not the order of the methods above: 3 is the
            // public-institution query and 5 the population query.
            case 0:
                test(env, 1);
                test(env, 2);
                test(env, 3);
                test(env, 4);
                test(env, 5);
                test(env, 6);
                test(env, 7);
                break;
            case 1:
                // Each case catches its own exception, so under case 0 a failing call prints its
                // trace and the later cases still run.
                try {
                    testFindSTCorp(); //社团法人查询
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    testFindGSCorp(); //工商法人查询
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    testSydwCorp(); //事业单位法人查询
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    testVerifyCorp(); //工商法人核验
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    testFindPeople(); //人口库查询
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    testVerifyPeople(); //人口库核验
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                try {
                    testRealRs(); //实名
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Unknown case numbers do nothing beyond the init already done.
            default:
                break;
        }
    }

    public static void main(String[] args) {
        // Case 4 runs once against the prod host: it inits and sends both corporate verification
        // requests.
        test("prod",4);

    }

}
