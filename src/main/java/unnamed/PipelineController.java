/*
 * Declares a resolver that turns Charsets2 tokens into DecodeResult values, together with a result
 * listener, a reset operation and an integer mode setting.
 */
package unnamed;

public interface PipelineController {

    interface PipelineListener {
        void onResult(DecodeResult result);
    }

    void setListener(PipelineListener listener);

    DecodeResult resolve(Charsets2 token, DecodeResult currentResult);

    DecodeResult resolveDefault(Charsets2 token);

    void reset();

    void setMode(int mode);
}
