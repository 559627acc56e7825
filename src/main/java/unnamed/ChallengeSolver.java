/*
 * Solves a proof-of-work challenge. For each of the challenge's C rounds it derives a salt and a
 * target prefix by keying the token plus a 1-based round number with S and D. findNonce then
 * searches for a nonce whose hash starts with that prefix. solveWithProgress collects one nonce
 * per round, in order, and returns null as soon as a round finds none or anything throws; solve is
 * the same call without progress reports.
 */
package unnamed;

import com.quavalor.vau.business.profile.bean.ChallengeDetail;
import com.quavalor.vau.business.profile.bean.ChallengeResponse;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ChallengeSolver {

    public interface ProgressListener {
        void onProgress(int challengeIndex, int challengeCount, int attempt);
    }

    public List solve(ChallengeResponse response) {
        return solveWithProgress(response, null);
    }

    public List solveWithProgress(ChallengeResponse response, ProgressListener listener) {
        Long findNonce;
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList arrayList = new ArrayList(response.getChallenge().getC());
        String token = response.getToken();
        ChallengeDetail challenge = response.getChallenge();
        int c = challenge.getC();
        int i = 0;
        try {
            for (int i2 = 0; i2 < c; i2 = i) {
                i = i2 + 1;
                // The key suffix is i2 + 1, so with C = 2 the rounds hash token+"1" and token+"2",
                // while the listener still receives the 0-based i2.
                String salt = Md5Util.hashWithKey(token + i, challenge.getS());
                String difficulty = Md5Util.hashWithKey(token + i + "", challenge.getD());
                int total = c;
                findNonce = findNonce(salt, difficulty, i2, total, listener);
                if (findNonce == null) {
                    AppLogger.logInfoWithTag("", i2 + "");
                    return null;
                }
                arrayList.add(findNonce);
                c = total;
            }
            AppLogger.logInfoWithTag("", (System.currentTimeMillis() - currentTimeMillis) + "");
            return arrayList;
        } catch (Exception e3) {
            AppLogger.logInfoWithTag("", e3.getMessage() + "");
            return null;
        }
    }

    public final Long findNonce(String salt, String difficulty, int currentCoefficient, int totalCoefficients, ProgressListener listener) {
        byte[] bytes = salt.getBytes(StandardCharsets.UTF_8);
        // Tries nonces 0 through 999999 only; a miss at 0, 10000, 20000 and so on also reports
        // progress before the search moves on.
        for (int i = 0; i < 1000000; i++) {
            if (Md5Util.hashWithNonce(bytes, i).startsWith(difficulty)) {
                return Long.valueOf(i);
            }
            if (listener != null && i % 10000 == 0) {
                listener.onProgress(currentCoefficient, totalCoefficients, i);
            }
        }
        return null;
    }
}
