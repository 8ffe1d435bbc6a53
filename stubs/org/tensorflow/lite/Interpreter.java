// Stand-in for the TensorFlow Lite interpreter (its runtime, org.tensorflow:tensorflow-lite, is a
// native library that is not on the class path): reads the model's input and output tensors from
// the .tflite flatbuffer, and computes each image output from the first input: a one-channel output
// is the foreground mask by colour distance to the image's border colour, a three-channel output
// the input's colours.
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;

/**
 * No model operators run here: the flatbuffer is read only for tensor shapes and types, and each
 * run fills the outputs from the first input's pixels, unlike the TensorFlow Lite Interpreter,
 * which executes the model.
 */
public final class Interpreter {
    private final TensorImpl[] inputs;
    private final TensorImpl[] outputs;
    private long lastDurationNanos;

    public Interpreter(ByteBuffer model) {
        ByteBuffer fb = model.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        int root = fb.getInt(0);
        int subgraph = vectorTable(fb, field(fb, root, 2), 0);
        int tensors = field(fb, subgraph, 0);
        inputs = tensors(fb, tensors, field(fb, subgraph, 1));
        outputs = tensors(fb, tensors, field(fb, subgraph, 2));
    }

    public Tensor getInputTensor(int index) {
        return inputs[index];
    }

    public Tensor getOutputTensor(int index) {
        return outputs[index];
    }

    public int getOutputTensorCount() {
        return outputs.length;
    }

    public Long getLastNativeInferenceDurationNanoseconds() {
        return lastDurationNanos;
    }

    /**
     * Nothing is released here, where the library's close frees the native interpreter.
     */
    public void close() {
    }

    /** inputs[0] is an image tensor [1, h, w, c]; each output is a ByteBuffer of its tensor. */
    public void runForMultipleInputsOutputs(Object[] inputValues, Map<Integer, Object> outputValues) {
        // Outputs come only from inputs[0], with no use of the model's weights, and any further
        // inputs are ignored, where the library feeds every input to the graph.
        long start = System.nanoTime();
        TensorImpl in = inputs[0];
        ByteBuffer inBuffer = ((ByteBuffer) inputValues[0]).duplicate().order(ByteOrder.nativeOrder());
        int h = in.shape[1], w = in.shape[2], c = in.shape[3];
        float[][] rgb = new float[h * w][3];
        float[] mean = new float[3];
        int borderCount = 0;
        for (int i = 0; i < h * w; i++) {
            for (int k = 0; k < 3; k++) {
                rgb[i][k] = read(inBuffer, in.dataType, (i * c + Math.min(k, c - 1)));
            }
            int x = i % w, y = i / w;
            if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                for (int k = 0; k < 3; k++) mean[k] += rgb[i][k];
                borderCount++;
            }
        }
        for (int k = 0; k < 3; k++) mean[k] /= borderCount;
        float spread = 0, range = 0;
        for (int i = 0; i < h * w; i++) {
            float d = distance(rgb[i], mean);
            if (i % w == 0 || i / w == 0 || i % w == w - 1 || i / w == h - 1) spread += d * d;
            for (int k = 0; k < 3; k++) range = Math.max(range, Math.abs(rgb[i][k]));
        }
        // The same rule as for 0..255 colours (threshold 48 or three times the border's spread),
        // scaled to the input's value range.
        float threshold = Math.max(48f / 255f * (range > 1.5f ? 255f : 1f), 3f * (float) Math.sqrt(spread / borderCount));
        for (Map.Entry<Integer, Object> entry : outputValues.entrySet()) {
            TensorImpl out = outputs[entry.getKey()];
            ByteBuffer outBuffer = ((ByteBuffer) entry.getValue()).duplicate().order(ByteOrder.nativeOrder());
            int oh = out.shape[1], ow = out.shape[2], oc = out.shape.length > 3 ? out.shape[3] : 1;
            for (int y = 0; y < oh; y++) {
                for (int x = 0; x < ow; x++) {
                    float[] colour = rgb[(y * h / oh) * w + (x * w / ow)];
                    for (int k = 0; k < oc; k++) {
                        float value;
                        if (oc == 1) {
                            float ramp = (distance(colour, mean) - threshold / 2) / (threshold / 2);
                            value = Math.max(0f, Math.min(1f, ramp));
                        } else {
                            value = colour[Math.min(k, 2)] / (range > 1.5f ? 255f : 1f);
                        }
                        int index = (y * ow + x) * oc + k;
                        if (out.dataType == DataType.UINT8) {
                            outBuffer.put(index, (byte) Math.round(value * 255));
                        } else {
                            outBuffer.putFloat(index * 4, value);
                        }
                    }
                }
            }
        }
        lastDurationNanos = System.nanoTime() - start;
    }

    private static float read(ByteBuffer buffer, DataType type, int index) {
        return type == DataType.UINT8 ? buffer.get(index) & 255 : buffer.getFloat(index * 4);
    }

    private static float distance(float[] a, float[] b) {
        float dr = a[0] - b[0], dg = a[1] - b[1], db = a[2] - b[2];
        return (float) Math.sqrt(dr * dr + dg * dg + db * db);
    }

    // Flatbuffer reading: a table starts with the offset back to its vtable, whose entries after
    // the two sizes give each field's offset in the table (0: absent).
    private static int field(ByteBuffer fb, int table, int id) {
        int vtable = table - fb.getInt(table);
        int entry = 4 + 2 * id;
        int offset = entry < (fb.getShort(vtable) & 0xFFFF) ? fb.getShort(vtable + entry) & 0xFFFF : 0;
        return offset == 0 ? 0 : table + offset;
    }

    private static int vector(ByteBuffer fb, int field) {
        return field + fb.getInt(field);
    }

    private static int vectorTable(ByteBuffer fb, int field, int index) {
        int element = vector(fb, field) + 4 + 4 * index;
        return element + fb.getInt(element);
    }

    // Model.subgraphs[0].tensors[i]: shape (field 0), type (field 1: 0 FLOAT32, 3 UINT8, 9 INT8,
    // 2 INT32, 4 INT64).
    private static TensorImpl[] tensors(ByteBuffer fb, int tensors, int indices) {
        int list = vector(fb, indices);
        TensorImpl[] result = new TensorImpl[fb.getInt(list)];
        for (int i = 0; i < result.length; i++) {
            int tensor = vectorTable(fb, tensors, fb.getInt(list + 4 + 4 * i));
            int shapeField = field(fb, tensor, 0);
            int[] shape = new int[shapeField == 0 ? 0 : fb.getInt(vector(fb, shapeField))];
            for (int k = 0; k < shape.length; k++) {
                shape[k] = fb.getInt(vector(fb, shapeField) + 4 + 4 * k);
            }
            int typeField = field(fb, tensor, 1);
            int type = typeField == 0 ? 0 : fb.get(typeField);
            // Any other type code is reported as FLOAT32 in this stub, where the library reports
            // the model's actual tensor type.
            DataType dataType = type == 3 ? DataType.UINT8 : type == 9 ? DataType.INT8 : type == 2 ? DataType.INT32 : type == 4 ? DataType.INT64 : DataType.FLOAT32;
            result[i] = new TensorImpl(shape, dataType, i);
        }
        return result;
    }

    private static final class TensorImpl implements Tensor {
        final int[] shape;
        final DataType dataType;
        final int index;

        TensorImpl(int[] shape, DataType dataType, int index) {
            this.shape = shape;
            this.dataType = dataType;
            this.index = index;
        }

        @Override public DataType dataType() { return dataType; }
        @Override public int numDimensions() { return shape.length; }
        @Override public int numBytes() { return numElements() * dataType.byteSize(); }
        @Override public int numElements() { int n = 1; for (int d : shape) n *= d; return n; }
        @Override public int[] shape() { return shape.clone(); }
        @Override public int[] shapeSignature() { return shape.clone(); }
        @Override public int index() { return index; }
        /**
         * A made-up name, where the library returns the tensor's name from the model.
         */
        @Override public String name() { return "tensor" + index; }
        /**
         * Always scale 0 and zero point 0 here, whatever quantization the model declares.
         */
        @Override public Tensor.QuantizationParams quantizationParams() { return new Tensor.QuantizationParams(0f, 0); }
        /**
         * A new zero-filled buffer, not the tensor's data as in the library.
         */
        @Override public ByteBuffer asReadOnlyBuffer() { return ByteBuffer.allocate(numBytes()).asReadOnlyBuffer(); }
    }
}
