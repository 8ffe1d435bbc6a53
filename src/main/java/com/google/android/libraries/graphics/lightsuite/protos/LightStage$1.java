/*
 * Builds a lookup table sized to the number of GeneratedMessageLite.MethodToInvoke constants and
 * fills seven positions with the numbers 1 through 7 once, during class initialization.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.GeneratedMessageLite;

class LightStage$1 {
   /**
    * Read by position within MethodToInvoke.values(); any position the static block does not set
    * keeps the default 0.
    */
   static final int[] $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke = new int[GeneratedMessageLite.MethodToInvoke.values().length];

   static {
      // Each store has its own try, so a NoSuchFieldError from one store does not stop the stores
      // after it.
      try {
         $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[3] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[4] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[2] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[5] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[6] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[0] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[1] = 7;
      } catch (NoSuchFieldError e) {}
   }
}
