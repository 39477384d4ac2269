/*
 * Serves one AndServer mapping by checking three request parameters and then handing the request,
 * the response and those strings to FileController.uploadPicture(). Parameters are checked in the
 * order content, fileType, fileName, so only the first missing one is named in the
 * ParamMissingException and none after it is read. The controller the framework passes to the
 * constructor is the handler's own only field and is what every request is routed to.
 */
package com.torravel.foreign.server.handler;

import android.content.Context;
import android.text.TextUtils;

import com.yanzhenjie.andserver.error.ParamMissingException;
import com.yanzhenjie.andserver.error.ParamValidateException;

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
 * Takes the content, fileType and fileName parameters and answers with the string
 * FileController.uploadPicture() returns.
 */
public final class SaveFileHandler extends MappingHandler {

    private Object fileService;

    public SaveFileHandler(Object controller, Mapping mapping,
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
        getPathVariable(servletPath);

        String content = request.getParameter("content");
        String find_invoke_param0 = null;
        // TextUtils.isEmpty is true for both null and "", so an absent parameter and "content="
        // both end the request here; a value of a single space passes.
        if (TextUtils.isEmpty(content)) {
            throw new ParamMissingException("content");
        }
        // For a non-null String, String.valueOf gives back an equal string, so find_invoke_param0
        // ends up equal to content; any Throwable raised here would surface as a
        // ParamValidateException instead.
        try {
            find_invoke_param0 = String.valueOf(content);
        } catch (Throwable rce) {
            throw new ParamValidateException(rce);
        }

        String fileType = request.getParameter("fileType");
        String find_invoke_param1 = null;
        // Reached only after content passed, with the same null-or-empty rule.
        if (TextUtils.isEmpty(fileType)) {
            throw new ParamMissingException("fileType");
        }
        try {
            find_invoke_param1 = String.valueOf(fileType);
        } catch (Throwable rce) {
            throw new ParamValidateException(rce);
        }

        String fileName = request.getParameter("fileName");
        String find_invoke_param2 = null;
        // Reached only after content and fileType passed.
        if (TextUtils.isEmpty(fileName)) {
            throw new ParamMissingException("fileName");
        }
        try {
            find_invoke_param2 = String.valueOf(fileName);
        } catch (Throwable rce) {
            throw new ParamValidateException(rce);
        }

        // Arguments go in fixed positions (content, fileType, fileName), so reordering them here
        // changes which value uploadPicture() treats as which. Anything uploadPicture() throws is
        // not caught and leaves onHandle, which declares Throwable.
        final String find_invoke_result = ((FileController) fileService).uploadPicture(request, response, find_invoke_param0, find_invoke_param1, find_invoke_param2);

        // The string uploadPicture() returns goes into the body unchanged, null included.
        ObjectView body = new ObjectView(true, find_invoke_result);
        return body;
    }

}
