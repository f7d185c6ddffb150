/*
 * Scores timed mock exams for two admission tests from a fixed bank of multiple-choice questions
 * and turns the raw answers into a graded result. The caller passes an exam code, a map from
 * question id to the chosen option index and the elapsed seconds to calculateSimulationResult. It
 * picks the question list and scoring weights, classifies each question as correct, wrong or
 * empty, sums an exact decimal net score, groups the same tallies by subject, and chooses a
 * feedback title, text and colour from the net score as a share of the maximum. No state changes
 * between calls, so results depend only on the arguments.
 */
package com.example.data.local

import java.math.BigDecimal
import java.math.RoundingMode

const val BOLOGNA_IMAT_MOCK_EXAM_URL = "https://www.mock-exams.example/online-imat-deneme-sinavi/"

/**
 * A singleton that holds only read-only lists, so it can be called from any place without setup or
 * a required call order.
 */
object ExamSimulationRepository {

    /**
     * Six questions with ids 1 to 6; correctIndex is zero-based into options, so correctIndex 1
     * means the second entry. At 1.5 points each the maximum score is 9.0.
     */
    val imatQuestions = listOf(
        PracticeQuestion(
            id = 1,
            examCode = "IMAT",
            subject = "Biyoloji",
            questionText = "Which of the following enzymes is responsible for unwinding the DNA double helix at the replication fork in human cells?",
            options = listOf("A) DNA Ligase", "B) DNA Helicase", "C) RNA Primase", "D) Topoisomerase II", "E) DNA Polymerase I"),
            correctIndex = 1,
            explanation = "Doğru Cevap: B (DNA Helicase). DNA replikasyon çatalında hidrojen bağlarını kopararak çift sarmalı açan ana enzim DNA Helikazdır. DNA Ligaz okazaki parçalarını bağlar, Primaz primer RNA sentezler.",
            source = "Standart IMAT"
        ),
        PracticeQuestion(
            id = 2,
            examCode = "IMAT",
            subject = "Biyoloji",
            questionText = "During aerobic cellular respiration in human myocytes, where does the Krebs (Citric Acid) Cycle take place?",
            options = listOf("A) Cytoplasm (Cytosol)", "B) Mitochondrial intermembrane space", "C) Mitochondrial matrix", "D) Inner mitochondrial membrane (Cristae)", "E) Rough endoplasmic reticulum"),
            correctIndex = 2,
            explanation = "Doğru Cevap: C (Mitochondrial matrix). Glikoliz sitoplazmada, Krebs döngüsü mitokondri matriksinde, Elektron Taşıma Sistemi (ETS) ise mitokondri iç zarında (kristalarda) gerçekleşir.",
            source = "Standart IMAT"
        ),
        PracticeQuestion(
            id = 3,
            examCode = "IMAT",
            subject = "Kimya",
            questionText = "Consider the exothermic reversible reaction: N₂(g) + 3H₂(g) ⇌ 2NH₃(g) (ΔH < 0). According to Le Chatelier's principle, which change will increase the equilibrium yield of NH₃?",
            options = listOf("A) Increasing the temperature", "B) Decreasing the total pressure", "C) Increasing the total pressure by reducing container volume", "D) Adding a positive catalyst", "E) Removing H₂(g) from the mixture"),
            correctIndex = 2,
            explanation = "Doğru Cevap: C. Basınç artırıldığında denge daha az gaz molü olan tarafa kayar (Girenler 4 mol gaz, ürünler 2 mol gaz). Sıcaklık artışı ekzotermik tepkimeyi sola kaydırır, katalizör ise denge verimini değiştirmez.",
            source = "İleri IMAT"
        ),
        PracticeQuestion(
            id = 4,
            examCode = "IMAT",
            subject = "Kimya",
            questionText = "What is the pH of a 0.005 M aqueous solution of barium hydroxide, Ba(OH)₂, assuming complete dissociation?",
            options = listOf("A) 2.0", "B) 11.7", "C) 12.0", "D) 12.3", "E) 13.0"),
            correctIndex = 2,
            explanation = "Doğru Cevap: C. Ba(OH)₂ suda Ba²⁺ + 2OH⁻ şeklinde iyonlaşır. [OH⁻] = 2 × 0.005 M = 0.010 M = 10⁻² M. pOH = -log(10⁻²) = 2. pH + pOH = 14 olduğundan pH = 14 - 2 = 12.0 bulunur.",
            source = "Standart IMAT"
        ),
        PracticeQuestion(
            id = 5,
            examCode = "IMAT",
            subject = "Mantık & Genel Kültür",
            questionText = "All Italian medical students study anatomy. Some students who study anatomy also study medical ethics. No student who studies medical ethics fails professional conduct. Which conclusion MUST be true?",
            options = listOf("A) All Italian medical students pass professional conduct.", "B) Some students who study anatomy do not fail professional conduct.", "C) No Italian medical student fails professional conduct.", "D) All students who study anatomy study medical ethics.", "E) Medical ethics is compulsory for all Italian universities."),
            correctIndex = 1,
            explanation = "Doğru Cevap: B. Anatomi okuyan bazı öğrenciler tıp etiği de okur ve tıp etiği okuyan hiç kimse mesleki ilkelerden kalmaz. Dolayısıyla anatomi okuyan bazı öğrenciler mesleki ilkelerden kalmaz (başarılıdır).",
            source = "Standart IMAT"
        ),
        PracticeQuestion(
            id = 6,
            examCode = "IMAT",
            subject = "Matematik & Fizik",
            questionText = "A car starts from rest and accelerates uniformly at 3.0 m/s² for 8.0 seconds. What total distance does it cover during this time?",
            options = listOf("A) 24 m", "B) 48 m", "C) 96 m", "D) 192 m", "E) 384 m"),
            correctIndex = 2,
            explanation = "Doğru Cevap: C (96 m). Durgun halden ivmelenen cisim için x = (1/2) · a · t² formülü kullanılır. x = 0.5 × 3.0 × (8.0)² = 1.5 × 64 = 96 metre.",
            source = "Temel IMAT"
        )
    )

    /**
     * Four questions with ids 101 to 104, kept apart from the other list's ids so one answers map
     * cannot mix up the two banks. At 1.0 point each the maximum score is 4.0.
     */
    val tolcIQuestions = listOf(
        PracticeQuestion(
            id = 101,
            examCode = "TOLC-I",
            subject = "Matematik",
            questionText = "log₂(x² - 1) = 3 denkleminin reel sayılardaki çözüm kümesi aşağıdakilerden hangisidir?",
            options = listOf("A) {3}", "B) {-3, 3}", "C) {9}", "D) {-√7, √7}", "E) {8}"),
            correctIndex = 1,
            explanation = "Doğru Cevap: B ({-3, 3}). log₂(x² - 1) = 3 ise x² - 1 = 2³ = 8. Buradan x² = 9, x = 3 veya x = -3 bulunur. Her iki değer de x² - 1 > 0 tanım kümesini sağlar.",
            source = "Standart TOLC-I"
        ),
        PracticeQuestion(
            id = 102,
            examCode = "TOLC-I",
            subject = "Mantık ve Muhakeme",
            questionText = "Bir mühendislik firmasında A, B, C ve D projeleri yürütülmektedir. A projesi biterse B başlamaktadır. B projesi başlamışsa C tamamlanamaz. Şu an C tamamlandığına göre aşağıdakilerden hangisi KESİNLİKLE doğrudur?",
            options = listOf("A) A projesi henüz bitmemiştir.", "B) B projesi devam etmektedir.", "C) D projesi tamamlanmıştır.", "D) A projesi tamamlanmıştır.", "E) Bütün projeler iptal edilmiştir."),
            correctIndex = 0,
            explanation = "Doğru Cevap: A. C tamamlandığına göre B projesi başlamamış olmalıdır. A bitseydi B başlardı; B başlamadığına göre A projesi henüz bitmemiştir (Modus Tollens mantık kuralı).",
            source = "Standart TOLC-I"
        ),
        PracticeQuestion(
            id = 103,
            examCode = "TOLC-I",
            subject = "Fizik",
            questionText = "Sürtünmesiz yatay bir düzlemde durmakta olan 4 kg kütleli bir cisme 20 N büyüklüğünde yatay bir kuvvet 5 metre boyunca uygulanıyor. Cismin son hızı kaç m/s olur?",
            options = listOf("A) 5.0 m/s", "B) 7.07 m/s (√50)", "C) 10.0 m/s", "D) 25.0 m/s", "E) 50.0 m/s"),
            correctIndex = 1,
            explanation = "Doğru Cevap: B. Yapılan iş W = F · d = 20 N × 5 m = 100 J. İş-enerji teoremine göre W = (1/2) m v² -> 100 = (1/2) × 4 × v² -> 2 v² = 100 -> v² = 50 -> v = √50 ≈ 7.07 m/s.",
            source = "Standart TOLC-I"
        ),
        PracticeQuestion(
            id = 104,
            examCode = "TOLC-I",
            subject = "Matematik",
            questionText = "f(x) = (2x + 1) / (x - 3) fonksiyonunun tanım kümesindeki düşey ve yatay asimptotlarının denklemleri sırasıyla hangisidir?",
            options = listOf("A) x = 3 ve y = 2", "B) x = 2 ve y = 3", "C) x = -3 ve y = -2", "D) x = 3 ve y = 0", "E) x = 1/2 ve y = 3"),
            correctIndex = 0,
            explanation = "Doğru Cevap: A. Paydayı sıfır yapan x = 3 düşey asimptottur. x sonsuza giderken limit katsayılar oranı 2/1 = 2 olduğundan yatay asimptot y = 2'dir.",
            source = "Standart TOLC-I"
        )
    )

    fun getQuestionsForExam(examCode: String): List<PracticeQuestion> {
        // Only "IMAT" in any letter case selects the first bank; every other code, including an
        // unknown or empty one, falls through to the TOLC-I list.
        return if (examCode.equals("IMAT", ignoreCase = true)) imatQuestions else tolcIQuestions
    }

    /**
     * Tallies each question, then returns both the overall score and a per-subject breakdown built
     * from the same tallies, so the subject counts always sum to the overall counts.
     */
    fun calculateSimulationResult(
        examCode: String,
        answers: Map<Int, Int>, // QuestionId -> Selected Option Index
        timeSpentSeconds: Int
    ): ExamSimulationResult {
        val questions = getQuestionsForExam(examCode)
        // Uses the same case-insensitive test as getQuestionsForExam, so the weights always match
        // the bank that was chosen.
        val isImat = examCode.equals("IMAT", ignoreCase = true)
        val correctPoints = if (isImat) 1.5 else 1.0
        // A wrong answer subtracts points while an empty one costs nothing; under IMAT weights
        // four wrong answers lose 1.6 points.
        val penalty = if (isImat) 0.4 else 0.25

        var correctCount = 0
        var wrongCount = 0
        var emptyCount = 0

        // mutableMapOf keeps insertion order, so subjects appear in the order they are first met
        // in the question list, and mapValues below keeps that order.
        val subjectMap = mutableMapOf<String, MutableList<Pair<Boolean?, Double>>>() // null = empty, true = correct, false = wrong

        for (q in questions) {
            // Answers for ids that are not in the chosen bank are never looked up, so they are
            // silently ignored.
            val selectedOption = answers[q.id]
            val stats = subjectMap.getOrPut(q.subject) { mutableListOf() }
            // A missing answer and an index outside 0..4 are both counted as empty, not wrong, so
            // a stray value such as -1 or 7 costs no penalty.
            if (selectedOption == null || selectedOption !in 0..4) {
                emptyCount++
                stats.add(Pair(null, 0.0))
            } else if (selectedOption == q.correctIndex) {
                correctCount++
                stats.add(Pair(true, correctPoints))
            } else {
                wrongCount++
                stats.add(Pair(false, -penalty))
            }
        }

        // Double.toBigDecimal goes through the decimal string, so 1.5, 0.4 and 0.25 are exact and
        // the sum carries no binary error. Example: 4 correct and 1 wrong under IMAT gives 6.0 -
        // 0.4 = 5.6.
        val netScore = (correctCount.toBigDecimal() * correctPoints.toBigDecimal() - wrongCount.toBigDecimal() * penalty.toBigDecimal()).toDouble()
        // Under IMAT this is 6 × 1.5 = 9.0, and under TOLC-I it is 4 × 1.0 = 4.0; every tier
        // threshold below is a fraction of it.
        val maxScore = questions.size * correctPoints

        val subjectPerformances = subjectMap.mapValues { (subName, statsList) ->
            val sCorrect = statsList.count { it.first == true }
            val sWrong = statsList.count { it.first == false }
            val sEmpty = statsList.count { it.first == null }
            // The subject net is recomputed from the counts with the same exact decimal formula,
            // not summed from the stored pair values.
            val sNet = (sCorrect.toBigDecimal() * correctPoints.toBigDecimal() - sWrong.toBigDecimal() * penalty.toBigDecimal()).toDouble()
            SubjectPerformance(
                subject = subName,
                totalQuestions = statsList.size,
                correctCount = sCorrect,
                wrongCount = sWrong,
                emptyCount = sEmpty,
                netScore = BigDecimal(sNet.toString()).setScale(2, RoundingMode.DOWN).toDouble()
            )
        }

        // The branches are checked from top to bottom and the first match wins. The colour is an
        // ARGB Long whose top byte 0xFF makes it fully opaque.
        val (title, desc, color) = if (isImat) {
            when {
                // With a 9.0 maximum the cut-offs are 6.75 and 4.05, so the earlier 5.6 example
                // lands in the second tier.
                netScore >= maxScore * 0.75 -> Triple("Seçkin Seviye • İtalya Tıp Fakültesi Şansı Çok Yüksek", "Harika bir başarı! Bu net oranıyla Milano Statale, Bologna, Sapienza veya Padova gibi İtalya'nın en yüksek taban puanlı tıp fakültelerinde ilk tercihinizde yerleşme şansınız oldukça güçlü.", 0xFF047857L)
                netScore >= maxScore * 0.45 -> Triple("Güçlü Aday • Devlet Tıp Fakültesi Potansiyeli", "Tebrikler! İtalya resmi tıp barajını rahatça geçtiniz. Pavia, Roma Tor Vergata, Napoli Luigi Vanvitelli ve Messina gibi üniversitelerde rekabetçi bir yerleşme konumundasınız.", 0xFF1D4ED8L)
                // Only IMAT has a separate tier for a negative net, reached when penalties
                // outweigh correct points, for example 0 correct and 1 wrong giving -0.4.
                netScore >= 0 -> Triple("Geliştirilebilir Başarı • Konu Tekrarı Önerilir", "Temel fen ve mantık kavramlarında belirli doğrularınız var ancak yanlış sayısı netlerinizi düşürmüş. Özellikle soru çözüm hızı ve ceza puanından kaçınma stratejisine odaklanmalısınız.", 0xFFB45309L)
                else -> Triple("Dikkat • Yanlış Cezası Netinizi Düşürdü", "IMAT sınavında 4 yanlış 1.6 puan götürür. Emin olmadığınız soruları boş bırakma stratejisi geliştirmeli ve temel biyoloji-kimya kavramlarını pekiştirmelisiniz.", 0xFFDC2626L)
            }
        } else {
            when {
                // With a 4.0 maximum the cut-offs are 2.8 and 1.6. Example: 3 correct and 1 wrong
                // gives 3.0 - 0.25 = 2.75, just under 2.8, so it gets the middle tier.
                netScore >= maxScore * 0.70 -> Triple("Üstün Başarı • Politecnico & Bologna Şansı Çok Yüksek", "TOLC mühendislik/ekonomi sınavında çok güçlü bir performans. Politecnico di Milano, PoliTo veya Bologna İngilizce programları için mükemmel seviyedesiniz.", 0xFF047857L)
                // Any net below 1.6, including a negative one, falls to the last branch because
                // this exam has no separate negative tier.
                netScore >= maxScore * 0.40 -> Triple("Yeterli Seviye • Kabul Barajı Aşıldı", "İtalya devlet üniversitelerinin minimum kabul barajını geçtiniz. OFA (ek ders yükümlülüğü) almadan doğrudan kayıt hakkı elde edebilirsiniz.", 0xFF1D4ED8L)
                else -> Triple("Tekrar Gerekli • OFA Riski Bulunuyor", "TOLC sınavlarında yeterli taban puan alınamadığında İtalyan üniversiteleri ilk yıl OFA (ek matematik sınavı) şartı koyar. Konu tekrarlarıyla puanınızı yükseltebilirsiniz.", 0xFFB45309L)
            }
        }

        // The tier was chosen from the unrounded net, and only the reported net is truncated to
        // two places; the maximum score is passed through unrounded.
        return ExamSimulationResult(
            examCode = examCode,
            totalQuestions = questions.size,
            totalCorrect = correctCount,
            totalWrong = wrongCount,
            totalEmpty = emptyCount,
            totalNetScore = BigDecimal(netScore.toString()).setScale(2, RoundingMode.DOWN).toDouble(),
            maxTotalScore = maxScore,
            timeSpentSeconds = timeSpentSeconds,
            subjectPerformances = subjectPerformances,
            performanceTitle = title,
            performanceDescription = desc,
            performanceColor = color
        )
    }
}
