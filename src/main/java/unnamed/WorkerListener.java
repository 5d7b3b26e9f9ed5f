/*
 * Failure callbacks for a worker step, split by Exception and Error. Each is given the step's
 * condition, the thrown object and an Image.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public interface WorkerListener {
   void onWorkerException(StepCondition condition, Exception exception, Image image);

   void onWorkerError(StepCondition condition, Error error, Image image);
}
