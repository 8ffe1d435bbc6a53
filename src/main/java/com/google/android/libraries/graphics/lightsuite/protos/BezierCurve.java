package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

public final class BezierCurve extends com.google.protobuf.GeneratedMessageLite<BezierCurve, BezierCurve$Builder> implements
    BezierCurveOrBuilder {
  private BezierCurve() {
    controlPoints_ = emptyProtobufList();
  }
  public static final int CONTROL_POINTS_FIELD_NUMBER = 1;
  private Internal.ProtobufList controlPoints_;
  /**
   * <code>repeated ControlPoint control_points = 1;</code>
   */
  @java.lang.Override
  public java.util.List<ControlPoint> getControlPointsList() {
    return controlPoints_;
  }
  /**
   * <code>repeated ControlPoint control_points = 1;</code>
   */
  public java.util.List<? extends ControlPointOrBuilder>
      getControlPointsOrBuilderList() {
    return controlPoints_;
  }
  /**
   * <code>repeated ControlPoint control_points = 1;</code>
   */
  @java.lang.Override
  public int getControlPointsCount() {
    return controlPoints_.size();
  }
  /**
   * <code>repeated ControlPoint control_points = 1;</code>
   */
  @java.lang.Override
  public ControlPoint getControlPoints(int index) {
    return (ControlPoint) controlPoints_.get(index);
  }
  /**
   * <code>repeated ControlPoint control_points = 1;</code>
   */
  public ControlPointOrBuilder getControlPointsOrBuilder(
      int index) {
    return (ControlPointOrBuilder) controlPoints_.get(index);
  }
  private void ensureControlPointsIsMutable() {
    Internal.ProtobufList tmp = controlPoints_;
    if (!tmp.isModifiable()) {
      controlPoints_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated ControlPoint control_points = 1;</code>
   */
  final void setControlPoints(
      int index, ControlPoint value) {
    value.getClass();
  ensureControlPointsIsMutable();
    controlPoints_.set(index, value);
  }
  /**
   * <code>repeated ControlPoint control_points = 1;</code>
   */
  final void addControlPoints(ControlPoint value) {
    value.getClass();
  ensureControlPointsIsMutable();
    controlPoints_.add(value);
  }
  /**
   * <code>repeated ControlPoint control_points = 1;</code>
   */
  final void addControlPoints(
      int index, ControlPoint value) {
    value.getClass();
  ensureControlPointsIsMutable();
    controlPoints_.add(index, value);
  }
  /**
   * <code>repeated ControlPoint control_points = 1;</code>
   */
  final void addAllControlPoints(
          java.lang.Iterable values) {
    ensureControlPointsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, controlPoints_);
  }
  /**
   * <code>repeated ControlPoint control_points = 1;</code>
   */
  final void clearControlPoints() {
    controlPoints_ = emptyProtobufList();
  }
  /**
   * <code>repeated ControlPoint control_points = 1;</code>
   */
  final void removeControlPoints(int index) {
    ensureControlPointsIsMutable();
    controlPoints_.remove(index);
  }

  public static BezierCurve parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (BezierCurve) com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BezierCurve parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (BezierCurve) com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BezierCurve parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (BezierCurve) com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BezierCurve parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (BezierCurve) com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BezierCurve parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (BezierCurve) com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BezierCurve parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (BezierCurve) com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BezierCurve parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return (BezierCurve) com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static BezierCurve parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return (BezierCurve) com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BezierCurve parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return (BezierCurve) parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static BezierCurve parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return (BezierCurve) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BezierCurve parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return (BezierCurve) com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static BezierCurve parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return (BezierCurve) com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BezierCurve$Builder newBuilder() {
    return (BezierCurve$Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static BezierCurve$Builder newBuilder(BezierCurve prototype) {
    return (BezierCurve$Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  // Serves the protobuf runtime: instances, builders, schema info and the parser.
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new BezierCurve();
      }
      case NEW_BUILDER: {
        return new BezierCurve$Builder(0);
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "controlPoints_",
            ControlPoint.class,
          };
          java.lang.String info =
              "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser parser = PARSER;
        if (parser == null) {
          synchronized (BezierCurve.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    }
    throw null;
  }


  static final BezierCurve DEFAULT_INSTANCE;
  static {
    BezierCurve defaultInstance = new BezierCurve();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      BezierCurve.class, defaultInstance);
  }

  public static BezierCurve getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser PARSER;

  public static com.google.protobuf.Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
