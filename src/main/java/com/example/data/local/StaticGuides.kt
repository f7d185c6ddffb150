/*
 * Holds the app's fixed, in-code reference content: a list of admission-exam guides and a list of
 * Italian city living-cost summaries, all written as Turkish display text. Nothing here reads from
 * the database or the network. Both lists are built when the object is first touched and are
 * read-only afterwards. Every entry is built from seven positional String arguments, so each
 * slot's meaning comes only from the parameter order of ExamGuideItem and CityCostItem.
 */
package com.example.data.local

/**
 * Kotlin object: one shared instance whose properties are initialized once, on first access.
 */
object StaticGuides {
    /**
     * Four entries in this order: IMAT, TOLC-I, TOLC-E and the language-requirement entry DİL. The
     * section counts in each structure string add up to the stated total, and nothing checks this
     * when the text is edited. IMAT gives 4+16+15+15+10 = 60 questions, and at +1.5 per correct
     * answer 60 × 1.5 = 90, matching the stated maximum. TOLC-I gives 20+10+10+10 = 50 and TOLC-E
     * gives 13+10+13 = 36.
     */
    val examGuides = listOf(
        ExamGuideItem(
            "IMAT",
            "International Medical Admissions Test",
            "Devlet Üniversitelerinde İngilizce Tıp ve Diş Hekimliği (Bologna, Sapienza, Pavia, Milano, Padova, Napoli, Bari, Messina vb.)",
            "60 Çoktan Seçmeli Soru (100 Dakika): Mantıksal Akıl Yürütme (4), Genel Kültür (16), Biyoloji (15), Kimya (15), Matematik ve Fizik (10).",
            "Doğru yanıt: +1.5 puan, Yanlış yanıt: -0.4 puan, Boş: 0 puan. Maksimum puan: 90.",
            "İngilizce",
            "Her yıl Eylül ayında tek bir oturum olarak dünya genelinde yetkili merkezlerde (İstanbul dahil) düzenlenir. Biyoloji ve kimya ağırlıklıdır."
        ),
        ExamGuideItem(
            "TOLC-I",
            "Test OnLine CISIA - Ingegneria",
            "Mühendislik, Bilgisayar Bilimleri, Yapay Zeka ve Mimarlıkla ilişkili teknik lisans bölümleri.",
            "50 Soru (110 Dakika): Matematik (20), Mantık (10), Fen Bilgisi (10), Okuduğunu Anlama (10).",
            "Doğru: +1 puan, Yanlış: -0.25 puan, Boş: 0 puan.",
            "İngilizce (English TOLC-I) veya İtalyanca",
            "Yıl boyunca online (TOLC@CASA) olarak ayda bir kez girilebilir. Alınan en yüksek puan başvuruda kullanılabilir."
        ),
        ExamGuideItem(
            "TOLC-E",
            "Test OnLine CISIA - Economia",
            "İktisat, İşletme, Finans, Uluslararası Ticaret ve Yönetim programları.",
            "36 Soru (90 Dakika): Mantık (13), Metin Anlama (10), Matematik (13).",
            "Doğru: +1 puan, Yanlış: -0.25 puan, Boş: 0 puan.",
            "İngilizce (English TOLC-E) veya İtalyanca",
            "Ekonomi lisanslarında matematik ve mantık muhakemesi belirleyicidir. Bologna, Ca' Foscari ve Roma Tor Vergata tarafından kabul edilir."
        ),
        ExamGuideItem(
            "DİL",
            "Dil Yeterlilik Sınavları (İngilizce & İtalyanca)",
            "Tüm İtalyan üniversiteleri için zorunlu giriş şartı.",
            "İngilizce için: IELTS Academic (Asgari 6.0) veya TOEFL iBT (Asgari 78-80). İtalyanca için: CILS veya CELI (Asgari B2 Seviyesi).",
            "Fakülteye göre değişmekle birlikte genellikle B2 seviyesi aranır.",
            "İngilizce veya İtalyanca",
            "İngilizce programlarda bazı üniversiteler (örneğin Politecnico di Torino) lise eğitim dili %100 İngilizce olanları muaf tutabilir."
        )
    )

    /**
     * Seven entries; the two combined ones (Pisa & Floransa, Napoli & Bari) each count as one
     * item. Costs are preformatted euro ranges kept as text, such as "€600 - €950 / ay", so
     * sorting or comparing cities by price would mean parsing these strings first. Because every
     * argument is a String, swapping two slots still compiles and only shows up as wrong text on
     * screen.
     */
    val cityCosts = listOf(
        CityCostItem(
            "Milano",
            "€600 - €950 / ay",
            "€400 - €550 / ay",
            "€250 - €350",
            "€22 / ay (27 yaş altı öğrenci kartı)",
            "İtalya'nın finans ve moda başkenti, dinamik iş imkanları, zengin staj ağı ancak en yüksek kira ortalamaları.",
            "Politecnico di Milano, Bocconi, Università degli Studi di Milano, NABA, Cattolica, Bicocca, IULM"
        ),
        CityCostItem(
            "Roma",
            "€500 - €750 / ay",
            "€350 - €450 / ay",
            "€200 - €300",
            "€150 / yıllık öğrenci abonmanı",
            "Tarihin ve kültürün beşiği, devasa kampüsler ve geniş uluslararası öğrenci topluluğu.",
            "Sapienza Università di Roma, Tor Vergata, Roma Tre, LUISS"
        ),
        CityCostItem(
            "Bologna",
            "€450 - €700 / ay",
            "€320 - €450 / ay",
            "€200 - €280",
            "€20 / ay (Çoğunlukla bisiklet kullanılır)",
            "Tam bir öğrenci şehri (nüfusun üçte biri öğrenci). Harika gastronomi, canlı sokak kültürü.",
            "Università di Bologna (UNIBO)"
        ),
        CityCostItem(
            "Torino",
            "€400 - €600 / ay",
            "€280 - €380 / ay",
            "€180 - €260",
            "€25 / ay",
            "Kuzey İtalya'nın en bütçe dostu büyük metropolü. Muhteşem Alpler manzarası ve köklü sanayi kültürü.",
            "Politecnico di Torino, Università di Torino"
        ),
        CityCostItem(
            "Padova",
            "€380 - €550 / ay",
            "€250 - €350 / ay",
            "€180 - €250",
            "€20 / ay",
            "Venedik'e komşu, güvenli, bisikletle her yere ulaşılabilen kompakt ve huzurlu üniversite kenti.",
            "Università degli Studi di Padova (UNIPD)"
        ),
        CityCostItem(
            "Pisa & Floransa",
            "€380 - €650 / ay",
            "€260 - €400 / ay",
            "€190 - €270",
            "€22 / ay",
            "Toskana'nın sanat ve bilim merkezleri, DSU Toscana bursları ile geniş yurt imkanları.",
            "Università di Pisa, Università degli Studi di Firenze"
        ),
        CityCostItem(
            "Napoli & Bari (Güney)",
            "€250 - €450 / ay",
            "€180 - €300 / ay",
            "€150 - €220",
            "€15 - €20 / ay",
            "İtalya'nın en bütçe dostu yaşam maliyetleri, sıcak Akdeniz atmosferi ve leziz mutfak kültürü.",
            "Napoli Federico II, Bari Aldo Moro, Politecnico di Bari, Messina"
        )
    )
}
