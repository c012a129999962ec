package miot.service.common.task;

import miot.service.common.miotcloud.HttpResponse;
import miot.service.common.miotcloud.JsonResponse;
import miot.typedef.exception.MiotException;
import miot.typedef.people.People;

/**
 * 处理请求的任务
 * @param <T> 处理后的返回结果
 */
public abstract class MiotTask<T> implements Runnable{
    protected People people;
    private HeadProcessor headProcessor;
    private HttpProcessor httpProcessor;
    private JsonProcessor jsonProcessor;

    /**
     * 使用People构建请求参数
     *
     * @param people 请求所用的People
     */
    public MiotTask(People people) {
        this.people = people;
        // Each task creates its own processors rather than sharing them with other tasks.
        initProcessors();
    }

    private void initProcessors() {
        headProcessor = new HeadProcessor();
        httpProcessor = new HttpProcessor();
        jsonProcessor = new JsonProcessor();
    }

    /**
     * 请求结果回调
     *
     * @param error 错误信息，如果成功则为MiotError.OK
     * @param result 项目定义的数据对象，如果失败则为null
     */
    public abstract void dispatchResult(MiotError error, T result);

    /**
     * The stages run in a fixed order: People check, request, HTTP check, JSON check, then parse.
     * The first stage that is not OK ends the run, so dispatchResult is called exactly once. No request
     * is sent without a People.
     */
    @Override
    public void run() {
        // 头过滤器
        MiotError headError = headProcessor.validate(people);
        if (!headError.equals(MiotError.OK)) {
            dispatchResult(headError, null);
            return;
        }

        // 发送请求
        HttpResponse httpResponse;
        try {
            httpResponse = sendRequest();
        } catch (MiotException e) {
            e.printStackTrace();
            MiotError error = MiotError.REQUEST_FAILED;
            error.setMessage(e.getMessage());
            dispatchResult(error, null);
            return;
        }
        // A null response counts as REQUEST_FAILED without the exception's message.
        if (httpResponse == null) {
            dispatchResult(MiotError.REQUEST_FAILED, null);
            return;
        }

        // HttpProcessor进行检查
        MiotError httpError = httpProcessor.process(httpResponse);
        if (!httpError.equals(MiotError.OK)) {
            dispatchResult(httpError, null);
            return;
        }

        // JsonProcessor进行检查
        JsonResponse jsonResponse = new JsonResponse(httpResponse.getBody());
        MiotError jsonError = jsonProcessor.process(jsonResponse);
        if (!jsonError.equals(MiotError.OK)) {
            dispatchResult(jsonError, null);
            return;
        }

        // 解析数据
        try {
            T result = parseResponse(jsonResponse);
            dispatchResult(MiotError.OK, result);
        } catch (MiotException e) {
            e.printStackTrace();
            MiotError error = MiotError.PARSE_FAILED;
            error.setMessage(e.getMessage());
            dispatchResult(error, null);
        }
    }

    /**
     * 发送请求
     *
     * @return 请求的返回值
     * @throws MiotException 请求失败则返回此异常
     */
    public abstract HttpResponse sendRequest() throws MiotException;

    /**
     * 解析返回值的方法
     *
     * @param jsonResponse 返回值
     * @return 解析之后的数据对象T
     * @throws MiotException 解析失败则返回此异常
     */
    public abstract T parseResponse(JsonResponse jsonResponse) throws MiotException;
}
