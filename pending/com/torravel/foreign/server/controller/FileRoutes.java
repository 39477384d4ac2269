package com.torravel.foreign.server.controller;

import java.util.LinkedHashMap;
import java.util.Map;

import lib.server.web.framework.handler.RequestHandler;
import lib.server.web.framework.handler.RouteAdapter;
import lib.server.web.framework.mapping.Route;
import lib.server.web.framework.mapping.RouteMethod;
import lib.server.web.framework.mapping.RouteOptions;
import lib.server.web.framework.mapping.RoutePath;

/**
 * Routes upload and test URLs to FileController; LinkedHashMap keeps the registration order.
 */
public final class FileRoutes extends RouteAdapter {

  private FileController fileController = new FileController();

  private Map<Route, RequestHandler> handlers = new LinkedHashMap<>();

  public FileRoutes() {
    {
      Route route = new Route();
      {
        RoutePath path = new RoutePath();
        // Registered with and without the trailing slash so both forms match.
        path.addPath("/api/v1/file/upload");
        path.addPath("/api/v1/file/upload/");
        route.setPath(path);
      }
      {
        RouteMethod method = new RouteMethod();
        // Upload answers POST, GET, OPTIONS, DELETE and PUT alike, all through the same handler.
        method.addMethod("POST");
        method.addMethod("GET");
        method.addMethod("OPTIONS");
        method.addMethod("DELETE");
        method.addMethod("PUT");
        route.setMethod(method);
      }
      RouteOptions fromControllerToRouteCustomizer = new RouteOptions();
      handlers.put(route, new UploadPictureHandler(fileController, route, fromControllerToRouteCustomizer, null));
    }
    {
      Route route = new Route();
      {
        RoutePath path = new RoutePath();
        path.addPath("/api/v1/file/test");
        path.addPath("/api/v1/file/test/");
        route.setPath(path);
      }
      {
        RouteMethod method = new RouteMethod();
        // The test route accepts GET only.
        method.addMethod("GET");
        route.setMethod(method);
      }
      RouteOptions fromControllerToRouteCustomizer = new RouteOptions();
      handlers.put(route, new TestMessageHandler(fileController, route, fromControllerToRouteCustomizer, null));
    }
  }

  @Override
  protected Map<Route, RequestHandler> getHandlers() {
    return handlers;
  }

  @Override
  protected FileController getController() {
    return fileController;
  }
}
