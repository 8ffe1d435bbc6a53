/*
 * Lets protobuf's Internal.EnumLiteMap resolve numeric values to LightType constants through
 * LightType.forNumber.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.Internal;

class LightType$1 implements Internal.EnumLiteMap {
   public LightType$1() {
   }

   public LightType findValueByNumber(int number) {
      return LightType.forNumber(number);
   }
}
