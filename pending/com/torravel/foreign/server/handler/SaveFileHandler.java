package com.torravel.foreign.server.handler;

import android.content.Context;
import android.text.TextUtils;

import com.yanzhenjie.andserver.error.ParamMissingException;
import com.yanzhenjie.andserver.error.ParamValidateException;

import belneLio.runcoboOruncobo0Oo.runcobo0Oruncoboruncoboo.runcoboO00oOoOo.runcoboOruncobo00o_2;
import belneLio.runcoboOruncobo0Oo.runcobo0Oruncoboruncoboo.runcoboO00oOoOo.runcoboOruncobo0O0o_2;
import belneLio.runcoboOruncobo0Oo.runcobo0Oruncoboruncoboo.runcoboO00oOoOo.runcoboOruncobo0OOo_2;
import belneLio.runcoboOruncobo0Oo.runcobo0Oruncoboruncoboo.runcoboOruncobo0oOo.OooO;
import belneLio.runcoboOruncobo0Oo.runcobo0Oruncoboruncoboo.runcoboOruncobo0oOo.OooOOO.belneLio_2;
import belneLio.runcoboOruncobo0Oo.runcobo0Oruncoboruncoboo.runcoboOruncobo0oOo.OooOOOO.fenbeTra_2;
import belneLio.runcoboOruncobo0Oo.runcobo0Oruncoboruncoboo.runcoboOruncobo0oOo.OooOOOo.runcoboO00oOoOo_2;
import belneLio.runcoboOruncobo0Oo.runcobo0Oruncoboruncoboo.runcoboOruncobo0oOo.OooOOOo.runcoboOruncobo0Oo_2;

/**
 * Takes the content, fileType and fileName parameters and answers with the string
 * FileService.saveFile() returns.
 */
public final class SaveFileHandler extends belneLio_2 {

    private Object fileService;

    public SaveFileHandler(Object controller, fenbeTra_2 mapping,
            belneLio.runcoboOruncobo0Oo.runcobo0Oruncoboruncoboo.runcoboOruncobo0oOo.OooOOOO.runcobo0Oruncoboruncoboo_2 additional,
            belneLio.runcoboOruncobo0Oo.runcobo0Oruncoboruncoboo.runcoboOruncobo0oOo.OooOOO0.runcobo0Oruncoboruncoboo_2 crossOriginConfig) {
        super(controller, mapping, additional, crossOriginConfig);
        // The controller is stored untyped and cast on every call, so a controller that is not a
        // FileService fails only when a request arrives, with a ClassCastException.
        this.fileService = controller;
    }

    @Override
    protected runcoboO00oOoOo_2 runcoboOruncobo0Oo(runcoboOruncobo0O0o_2 request, runcoboOruncobo0OOo_2 response) throws Throwable {
        Context android_context = (Context) request.getAttribute("android.context");
        String servletPath = request.runcoboO00oOoOo();
        runcoboOruncobo00o_2 requestMeta = request.OooOO0o();

        Object httpObj = request.getAttribute("http.message.converter");
        OooO httpMessageConvert = null;
        if (httpObj != null && httpObj instanceof OooO) {
            httpMessageConvert = (OooO) httpObj;
        }
        belneLio.runcoboOruncobo0Oo.runcobo0Oruncoboruncoboo.runcoboO00oOoOo.runcoboOOruncoboOO.belneLio_2 extendedRequest = null;
        if (request instanceof belneLio.runcoboOruncobo0Oo.runcobo0Oruncoboruncoboo.runcoboO00oOoOo.runcoboOOruncoboOO.belneLio_2) {
            extendedRequest = (belneLio.runcoboOruncobo0Oo.runcobo0Oruncoboruncoboo.runcoboO00oOoOo.runcoboOOruncoboOO.belneLio_2) request;
        }
        if (requestMeta.runcobo0Oruncoboruncoboo()) {
            request.o00Oo0();
        }
        // This runs with the servlet path before any parameter is checked, so it also happens for
        // requests later rejected as missing a parameter.
        runcoboOruncobo00o(servletPath);

        // All three parameters are required and checked in this order, so a request missing
        // several reports only the first: content, then fileType, then fileName. TextUtils.isEmpty
        // counts null and "" as missing, but a value of only spaces passes.
        String content = request.runcoboOruncobo0OOo("content");
        String find_invoke_param0 = null;
        if (TextUtils.isEmpty(content)) {
            throw new ParamMissingException("content");
        }
        try {
            find_invoke_param0 = String.valueOf(content);
        } catch (Throwable rce) {
            throw new ParamValidateException(rce);
        }

        String fileType = request.runcoboOruncobo0OOo("fileType");
        String find_invoke_param1 = null;
        if (TextUtils.isEmpty(fileType)) {
            throw new ParamMissingException("fileType");
        }
        try {
            find_invoke_param1 = String.valueOf(fileType);
        } catch (Throwable rce) {
            throw new ParamValidateException(rce);
        }

        String fileName = request.runcoboOruncobo0OOo("fileName");
        String find_invoke_param2 = null;
        if (TextUtils.isEmpty(fileName)) {
            throw new ParamMissingException("fileName");
        }
        try {
            find_invoke_param2 = String.valueOf(fileName);
        } catch (Throwable rce) {
            throw new ParamValidateException(rce);
        }

        // Arguments are positional after the request and response: content, fileType, fileName.
        // All are strings, so swapping two still compiles. The request and response are passed
        // along as well.
        final String find_invoke_result = ((FileService) fileService).saveFile(request, response, find_invoke_param0, find_invoke_param1, find_invoke_param2);

        // The string saveFile() returns goes into the body unchanged, null included.
        runcoboOruncobo0Oo_2 body = new runcoboOruncobo0Oo_2(true, find_invoke_result);
        return body;
    }

}
