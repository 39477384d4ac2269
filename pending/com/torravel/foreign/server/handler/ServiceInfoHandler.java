package com.torravel.foreign.server.handler;

import android.content.Context;

import belneLio.runcoboOruncobo0Oo.runcobo0Oruncoboruncoboo.runcoboO00oOoOo.runcoboOruncobo00o_2;
import belneLio.runcoboOruncobo0Oo.runcobo0Oruncoboruncoboo.runcoboO00oOoOo.runcoboOruncobo0O0o_2;
import belneLio.runcoboOruncobo0Oo.runcobo0Oruncoboruncoboo.runcoboO00oOoOo.runcoboOruncobo0OOo_2;
import belneLio.runcoboOruncobo0Oo.runcobo0Oruncoboruncoboo.runcoboOruncobo0oOo.OooO;
import belneLio.runcoboOruncobo0Oo.runcobo0Oruncoboruncoboo.runcoboOruncobo0oOo.OooOOO.belneLio_2;
import belneLio.runcoboOruncobo0Oo.runcobo0Oruncoboruncoboo.runcoboOruncobo0oOo.OooOOOO.fenbeTra_2;
import belneLio.runcoboOruncobo0Oo.runcobo0Oruncoboruncoboo.runcoboOruncobo0oOo.OooOOOo.runcoboO00oOoOo_2;
import belneLio.runcoboOruncobo0Oo.runcobo0Oruncoboruncoboo.runcoboOruncobo0oOo.OooOOOo.runcoboOruncobo0Oo_2;

/**
 * Answers with the string from FileService.getResult(); no request parameter is read or checked.
 */
public final class ServiceInfoHandler extends belneLio_2 {

    private Object fileService;

    public ServiceInfoHandler(Object controller, fenbeTra_2 mapping,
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
        // This runs with the servlet path before the service is called, so it has already happened
        // even if getResult() then throws.
        runcoboOruncobo00o(servletPath);

        final String find_invoke_result = ((FileService) fileService).getResult();

        // The result string goes into the body as it is; a null result is passed on unchanged.
        runcoboOruncobo0Oo_2 body = new runcoboOruncobo0Oo_2(true, find_invoke_result);
        return body;
    }

}
