/*
 * Registers two routes with the AndServer framework, both bound to one shared FileController:
 * /api/v1/file/upload goes to a SaveFileHandler and /api/v1/file/test to a ServiceInfoHandler. The
 * framework reads the route table through getMappingMap and the controller through getHost.
 */
package com.torravel.foreign.server.controller;

import java.util.LinkedHashMap;
import java.util.Map;

import com.torravel.foreign.server.handler.SaveFileHandler;
import com.torravel.foreign.server.handler.ServiceInfoHandler;
import com.yanzhenjie.andserver.framework.handler.MappingAdapter;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.mapping.Method;
import com.yanzhenjie.andserver.framework.mapping.Path;

public final class FileRoutes extends MappingAdapter {

  private FileController fileController = new FileController();

  /**
   * LinkedHashMap keeps the routes in registration order when the framework iterates them.
   */
  private Map<Mapping, RequestHandler> handlers = new LinkedHashMap<>();

  public FileRoutes() {
    {
      Mapping route = new Mapping();
      {
        // Each path is registered with and without a trailing slash, so both spellings match.
        Path path = new Path();
        path.addRule("/api/v1/file/upload");
        path.addRule("/api/v1/file/upload/");
        route.setPath(path);
      }
      {
        // Upload accepts five methods, including OPTIONS, which a browser may send before a
        // cross-origin POST.
        Method method = new Method();
        method.addRule("POST");
        method.addRule("GET");
        method.addRule("OPTIONS");
        method.addRule("DELETE");
        method.addRule("PUT");
        route.setMethod(method);
      }
      Addition fromControllerToRouteCustomizer = new Addition();
      handlers.put(route, new SaveFileHandler(fileController, route, fromControllerToRouteCustomizer, null));
    }
    {
      Mapping route = new Mapping();
      {
        Path path = new Path();
        path.addRule("/api/v1/file/test");
        path.addRule("/api/v1/file/test/");
        route.setPath(path);
      }
      {
        // The test route accepts GET only; other methods on this path find no mapping here.
        Method method = new Method();
        method.addRule("GET");
        route.setMethod(method);
      }
      Addition fromControllerToRouteCustomizer = new Addition();
      handlers.put(route, new ServiceInfoHandler(fileController, route, fromControllerToRouteCustomizer, null));
    }
  }

  @Override
  protected Map<Mapping, RequestHandler> getMappingMap() {
    return handlers;
  }

  @Override
  protected FileController getHost() {
    return fileController;
  }
}
