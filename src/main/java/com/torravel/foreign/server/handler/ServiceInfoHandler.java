package com.torravel.foreign.server.handler;

import android.content.Context;

import com.torravel.foreign.server.controller.FileController;
import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;
import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.framework.cross.CrossOrigin;
import com.yanzhenjie.andserver.framework.handler.MappingHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.view.View;
import com.yanzhenjie.andserver.framework.view.ObjectView;

/**
 * Answers with the string from FileController.testMessage(); no request parameter is read or checked.
 */
public final class ServiceInfoHandler extends MappingHandler {

    private Object fileService;

    public ServiceInfoHandler(Object controller, Mapping mapping,
            Addition additional,
            CrossOrigin crossOriginConfig) {
        super(controller, mapping, additional, crossOriginConfig);
        // The controller is stored untyped and cast on every call, so a controller that is not a
        // FileController fails only when a request arrives, with a ClassCastException.
        this.fileService = controller;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context android_context = (Context) request.getAttribute("android.context");
        String servletPath = request.getPath();
        HttpMethod requestMeta = request.getMethod();

        Object httpObj = request.getAttribute("http.message.converter");
        MessageConverter httpMessageConvert = null;
        if (httpObj != null && httpObj instanceof MessageConverter) {
            httpMessageConvert = (MessageConverter) httpObj;
        }
        MultipartRequest extendedRequest = null;
        if (request instanceof MultipartRequest) {
            extendedRequest = (MultipartRequest) request;
        }
        if (requestMeta.allowBody()) {
            request.getBody();
        }
        // This runs with the servlet path before the service is called, so it has already happened
        // even if testMessage() then throws.
        getPathVariable(servletPath);

        final String find_invoke_result = ((FileController) fileService).testMessage();

        // The result string goes into the body as it is; a null result is passed on unchanged.
        ObjectView body = new ObjectView(true, find_invoke_result);
        return body;
    }

}
