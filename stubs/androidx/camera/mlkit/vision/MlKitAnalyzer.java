// Stand-in for CameraX's MlKitAnalyzer (androidx.camera:camera-mlkit-vision is not served in any version;
// camera 1.5.3 is): an ImageAnalysis.Analyzer that runs the given ML Kit detectors one after the other on each
// frame, in the target coordinate system, then closes the frame and hands their results to the consumer.
package androidx.camera.mlkit.vision;

import android.graphics.Matrix;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.core.util.Consumer;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.interfaces.Detector;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class MlKitAnalyzer implements ImageAnalysis.Analyzer {
    private final List<Detector<?>> detectors;
    private final int targetCoordinateSystem;
    private final Executor executor;
    private final Consumer<Result> consumer;
    private Matrix sensorToTarget;

    public MlKitAnalyzer(List<Detector<?>> detectors, int targetCoordinateSystem, Executor executor, Consumer<Result> consumer) {
        this.detectors = detectors;
        this.targetCoordinateSystem = targetCoordinateSystem;
        this.executor = executor;
        this.consumer = consumer;
    }

    @Override public int getTargetCoordinateSystem() { return targetCoordinateSystem; }

    @Override public void updateTransform(Matrix matrix) { sensorToTarget = matrix == null ? null : new Matrix(matrix); }

    @Override public void analyze(ImageProxy imageProxy) { detect(imageProxy, 0, new HashMap<>()); }

    private void detect(ImageProxy frame, int i, Map<Detector<?>, Object> values) {
        if (i == detectors.size()) {
            frame.close();
            executor.execute(() -> consumer.accept(new Result(values)));
            return;
        }
        Detector<?> detector = detectors.get(i);
        int rotation = frame.getImageInfo().getRotationDegrees();
        Task<?> task;
        if (targetCoordinateSystem == ImageAnalysis.COORDINATE_SYSTEM_ORIGINAL || sensorToTarget == null) {
            task = detector.process(frame.getImage(), rotation);
        } else {
            // Frame buffer -> sensor -> target (e.g. the PreviewView).
            Matrix bufferToTarget = new Matrix();
            frame.getImageInfo().getSensorToBufferTransformMatrix().invert(bufferToTarget);
            bufferToTarget.postConcat(sensorToTarget);
            task = detector.process(frame.getImage(), rotation, bufferToTarget);
        }
        task.addOnCompleteListener(executor, done -> {
            // A failed detector's exception is dropped here, so getValue gives null for it;
            // CameraX's MlKitAnalyzer.Result also keeps that exception for getThrowable, which
            // this stub lacks.
            if (done.isSuccessful()) values.put(detector, done.getResult());
            detect(frame, i + 1, values);
        });
    }

    public static final class Result {
        private final Map<Detector<?>, Object> values;

        Result(Map<Detector<?>, Object> values) { this.values = values; }

        /** What the detector found in the frame, or null when it failed. */
        @SuppressWarnings("unchecked")
        public <T> T getValue(Detector<T> detector) { return (T) values.get(detector); }
    }
}
