package unnamed;

public interface ResultCallback2 {
    void onResult(HttpClient httpRequest, Object result);

}
